/*
 * Runs the device manager client end to end on a Robolectric device as a printed walkthrough, not
 * a set of assertions. installService registers the device-manager package and routes binding to
 * an in-process service, whose binder then answers the manager's calls. Run connects, adds a
 * type-1 and a type-2 device, lists them, checks them both in the foreground and in the
 * background, buffers and commits data for the printer, then destroys the connection. The main
 * looper must be idled after connecting and after destroying for the binding callbacks to arrive.
 */
package com.sunmi.devicesdk.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galranix.maihaocai.AppStart;
import com.sunmi.devicemanager.DeviceManagerService;
import com.sunmi.devicemanager.ICheckDeviceListener;
import com.sunmi.devicemanager.device.Device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device SDK example: installs the stand-in device-manager service on the Robolectric device, connects DeviceManager to
 * it, adds, lists and checks devices, sends data, and disconnects, printing what comes back.
 */
public class DeviceManagerExample {

    public static void main(String[] args) {
        // Runs the Run class through JUnitCore so the walkthrough can start from a plain main, and
        // passes its result to AppStart.exit.
        AppStart.exit(JUnitCore.runClasses(Run.class));
    }

    /**
     * Does what installing the device-manager app does on a Sunmi terminal: the package is there (with the version
     * that picks the service's own asynchronous check) and binding to its action reaches the stand-in service.
     */
    public static DeviceManagerService installService() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.sunmi.devicemanager";
        info.versionName = "1.0";
        info.versionCode = 19102301;
        // Registering the package lets lookups of com.sunmi.devicemanager find it with this
        // version.
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent intent = new Intent("com.sunmi.devicemanager.IDeviceManagerInterface").setPackage(info.packageName);
        DeviceManagerService service = Robolectric.buildService(DeviceManagerService.class, intent).create().get();
        // Maps the action-plus-package intent to the service's binder, so binding with that intent
        // connects to the in-process service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.packageName, DeviceManagerService.class.getName()), service.onBind(intent));
        // Makes unbinding deliver onServiceDisconnected, so the connection state can drop after
        // destroy.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(true);
        return service;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            DeviceManagerService service = installService();
            DeviceManager manager = DeviceManager.getInstance();
            manager.setDebug(true);
            manager.initialization(RuntimeEnvironment.getApplication());
            // The connection arrives through a main-looper callback, so the looper is idled before
            // isConnect is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Connected: " + manager.isConnect());

            Device printer = new Device();
            printer.type = 1;
            Device scale = new Device();
            scale.type = 2;
            manager.addDevice(printer);
            manager.addDevice(scale);
            // Makes the printer the default device, which the listing below prints as its default
            // attribute.
            manager.setDefaultDevice(printer);
            for (Device device : manager.getDevice(1)) {
                System.out.println("Type 1 device: " + device.uuid + " default=" + device.getAttr("default"));
            }

            Device unknown = new Device();
            unknown.uuid = "not-added";
            // Checks one added device and one that was never added, printing the state attribute
            // of each.
            for (Device device : manager.checkDevice(Arrays.asList(printer, unknown))) {
                System.out.println("Checked " + device.uuid + ": state " + device.getAttr("state"));
            }
            // onComplete releases the latch; await gives up after 5 seconds and then prints false.
            CountDownLatch done = new CountDownLatch(1);
            manager.checkDeviceAsync(Arrays.asList(scale, unknown), new ICheckDeviceListener() {
                @Override
                public void onDeviceChecked(Device device, int code, String state) {
                    System.out.println("Checked in the background " + device.uuid + ": code " + code + ", state " + state);
                }

                @Override
                public void onComplete() {
                    done.countDown();
                }

                @Override
                public android.os.IBinder asBinder() {
                    return null;
                }
            });
            System.out.println("Background check complete: " + done.await(5, TimeUnit.SECONDS));

            manager.enterBuffer(printer, true);
            manager.sendData(printer, "SIZE 60 mm,40 mm\n".getBytes(StandardCharsets.UTF_8));
            // The service's byte count for the printer is printed before and after commitBuffer to
            // show when buffered data reaches it.
            System.out.println("Sent while buffered: " + service.sentTo(printer).length + " bytes");
            manager.commitBuffer(printer, null);
            System.out.print("After commit the printer got: " + new String(service.sentTo(printer), StandardCharsets.UTF_8));

            manager.destroy();
            // Idling delivers the disconnect callback before isConnect is printed again.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Connected after destroy: " + manager.isConnect());
        }
    }
}
