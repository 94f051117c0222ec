/*
 * Drives the device manager against a service installed for each test under Robolectric. connect
 * installs the service, initializes the singleton with the application and idles the main looper.
 * disconnect destroys it and idles again, so each test starts connected and leaves the shared
 * instance torn down. One test walks the synchronous calls from adding through checking to the
 * state after destroy. The other checks the callbacks of the asynchronous check.
 */
package com.sunmi.devicesdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.IBinder;
import android.os.Looper;

import com.sunmi.devicemanager.ICheckDeviceListener;
import com.sunmi.devicemanager.device.Device;
import com.sunmi.devicemanager.exception.DeviceManagerException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    private final DeviceManager manager = DeviceManager.getInstance();

    @Before
    public void connect() {
        DeviceManagerExample.installService();
        manager.initialization(RuntimeEnvironment.getApplication());
        // Idling runs whatever the manager queued on the main looper during initialization, so
        // each test body reads the connection state only after that work has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void disconnect() {
        manager.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a device with only its type set, which addDevice accepts, unlike the bare Device it
     * refuses further down.
     */
    private static Device device(int type) {
        Device device = new Device();
        device.type = type;
        return device;
    }

    @Test
    public void reachesTheServiceAndReturnsItsDeviceListUntilDisconnected() {
        assertTrue(manager.isConnect());
        Device printer = device(1);
        manager.addDevice(printer);
        manager.addDevice(device(2));
        List<Device> printers = manager.getDevice(1);
        assertEquals(1, printers.size());
        assertEquals(printer.uuid, printers.get(0).uuid);

        Device unknown = new Device();
        unknown.uuid = "not-added";
        // The state attribute reports membership, in the order passed: the added printer comes
        // back with "1", and the uuid never added comes back with "0".
        List<Device> checked = manager.checkDevice(Arrays.asList(printer, unknown));
        assertEquals("1", checked.get(0).getAttr("state"));
        assertEquals("0", checked.get(1).getAttr("state"));
        try {
            manager.addDevice(new Device());
            fail("a new device without a type is refused");
        } catch (DeviceManagerException e) {
            assertTrue(e.getMessage().contains("parameter"));
        }

        // After destroy, calls fail with code -205 instead of reconnecting, so the manager has to
        // be initialized again before further use.
        manager.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isConnect());
        try {
            manager.addDevice(printer);
            fail("a disconnected manager needs initialization again");
        } catch (DeviceManagerException e) {
            assertEquals(-205, e.getCode());
        }
    }

    @Test
    public void checkDeviceAsyncCallsBackForEachDeviceThenCompletes() throws Exception {
        Device printer = device(1);
        manager.addDevice(printer);
        Device broken = new Device();
        List<String> calls = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        manager.checkDeviceAsync(Arrays.asList(printer, broken), new ICheckDeviceListener() {
            @Override
            public void onDeviceChecked(Device device, int code, String state) {
                // A failed check is read from the device's state attribute, a successful one from
                // the state argument; both are kept as code:state strings in call order.
                calls.add(code + ":" + (code == 0 ? state : device.getAttr("state")));
            }

            @Override
            public void onComplete() {
                done.countDown();
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        // The five-second wait turns a missing onComplete into a failure instead of a hang. The
        // expected list puts the code -1 call, whose device state is "0", before the code 0 call
        // with state "1".
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("-1:0", "0:1"), calls);
    }
}
