/*
 * Covers the app's first start: where the splash screen goes on an unregistered device or with the
 * server stopped, and binding the device on BindDeviceActivity, whose spinners are filled from the
 * server. The bind test checks both the next activity and, by a direct HTTP request to the server,
 * that the registration was stored.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.ui.BindDeviceActivity;
import com.galranix.maihaocai.ui.LoginActivity;
import com.galranix.maihaocai.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class StartTest extends AppTestBase {

    @Test
    public void startOnUnregisteredDeviceReachesBindScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // An unregistered device is sent on to binding; only the started intent is checked.
        assertEquals(BindDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startWithServerDownShowsRestartDialog() {
        // With the server stopped, the splash screen's request fails and it must offer a restart
        // instead of moving on.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重启APP", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void bindRegistersDeviceAndGoesOnToLogin() throws Exception {
        // The bind screen runs with both storage permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        BindDeviceActivity activity = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        pick(activity, R.id.spinner_device_type, "收银机(商米)");
        pick(activity, R.id.spinner_position, "城东一店");
        activity.findViewById(R.id.bt_ok).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Asks the server directly whether this device's id is registered; the answer must say so
        // and carry the SM_SYC type picked as 收银机(商米).
        String url = System.getProperty("maihaocai.baseUrl")
                + "universal-fresh-service/aos/register/checkRegisterStatus?machineCode=" + DevicesTypeHelper.getUniqueDeviceId();
        try (InputStream in = new URL(url).openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(answer, answer.contains("\"hasRegistered\":true") && answer.contains("SM_SYC"));
        }
    }

    @Test
    public void bindWithNothingPickedAsksForAll() {
        BindDeviceActivity activity = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        // With neither spinner set, the alert asks for a full choice.
        activity.findViewById(R.id.bt_ok).performClick();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("请选择完整，再提交", message.getText().toString());
    }

    /** Opens a spinner's list, as a tap does, and taps the entry with this text once the server has filled it. */
    private static void pick(BindDeviceActivity activity, int spinnerId, String text) {
        TextView spinner = activity.findViewById(spinnerId);
        // A one-element array lets the lambda store the position it finds.
        int[] index = {-1};
        waitFor(() -> {
            // The list is reopened on each poll because its entries arrive from the server later;
            // a miss dismisses it before the next try.
            spinner.performClick();
            AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            for (int i = 0; i < list.getListView().getCount(); i++) {
                // There is no break, so if the text appears twice the last match is taken.
                if (text.equals(list.getListView().getItemAtPosition(i).toString())) {
                    index[0] = i;
                }
            }
            if (index[0] < 0) {
                list.dismiss();
            }
            return index[0] >= 0;
        });
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index[0]);
    }
}
