/*
 * Checks under Robolectric that starting the wristband SDK from an Activity is refused in three
 * setups: no key file, a key stream of arbitrary bytes, and the preset-licence config. Each
 * refusal must return false, leave getSDKManager() null and log a warning under the expected tag
 * whose message starts with the given reason.
 */
package com.caltevan.bsbandlib.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.caltevan.bsbandlib.BSConfigTokens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Starting the wristband SDK from a caller's Activity: without a licence it refuses, says why in its
 * log, and leaves no manager behind, so the next attempt is judged afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class BSBandSDKStartTest {

    @Test
    public void initSdkRefusesEachStartWithoutALicence() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Applied before any attempt; the assertions read the SDK's warnings from ShadowLog.
        BSBandSDKManager.loadConfig(BSConfigTokens.LOG_ENABLE);

        assertRefused(caller, null, "BSBandSDKManager", "INIT FAILED: attrs are invalid");
        assertRefused(caller, new ByteArrayInputStream("key file bytes".getBytes(StandardCharsets.UTF_8)),
                "AesCipher", "DECRYPT FAILED: no AES key");
        // Switching the config to the preset licence changes which check refuses the same null key
        // file.
        BSBandSDKManager.loadConfig(BSConfigTokens.PRESET_LICENSE);
        assertRefused(caller, null, "BSLicense", "PRESET LICENSE: LICENSE_TYPE_FORCE_BHSDK has no contents");
    }

    private static void assertRefused(Activity caller, InputStream keyFile, String tag, String reason) {
        assertFalse(BSBandSDKManager.initSDK(caller, keyFile));
        assertNull(BSBandSDKManager.getSDKManager());
        assertTrue(reason, ShadowLog.getLogsForTag(tag).stream()
                .anyMatch(item -> item.type == Log.WARN && item.msg.startsWith(reason)));
        // Clearing the log keeps one attempt's warning from satisfying the next assertion.
        ShadowLog.clear();
    }
}
