package com.caltevan.bsbandlib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.caltevan.bsbandlib.sdk.BSBandSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The README's wristband SDK example (mvn -B -ntp test -Dtest=BSBandSDKExample): an Activity starts
 * the SDK as a caller app does, under Robolectric, with no key file, with a key file of bytes it
 * writes itself, and after loadConfig with a preset license token. It prints what initSDK returns,
 * what getSDKManager() gives and what the SDK logged.
 */
@RunWith(RobolectricTestRunner.class)
public class BSBandSDKExample {

    @Test
    public void start() {
        Robolectric.buildActivity(CallerActivity.class).setup();
    }

    public static class CallerActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                BSBandSDKManager.loadConfig(BSConfigTokens.LOG_ENABLE);
                ShadowLog.clear();
                attempt("initSDK(context, no key file)", null);

                File keyFile = new File(getFilesDir(), "bsband.key");
                try (FileOutputStream out = new FileOutputStream(keyFile)) {
                    out.write("key file written by the example".getBytes(StandardCharsets.UTF_8));
                }
                attempt("initSDK(context, key file of " + keyFile.length() + " bytes)", new FileInputStream(keyFile));

                BSBandSDKManager.loadConfig(BSConfigTokens.PRESET_LICENSE);
                attempt("loadConfig(PRESET_LICENSE), initSDK(context, no key file)", null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** Prints the SDK's warnings since the previous attempt, its own included. */
        private void attempt(String call, InputStream keyFile) {
            boolean started = BSBandSDKManager.initSDK(this, keyFile);
            System.out.println(call + " -> " + started + "; getSDKManager() -> " + BSBandSDKManager.getSDKManager());
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.type >= Log.WARN) {
                    System.out.println("    SDK log " + item.tag + ": " + item.msg);
                }
            }
            ShadowLog.clear();
        }
    }
}
