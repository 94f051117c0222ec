/*
 * Checks that values written through SPUtils, backed by MMKV, read back after MMKV is initialized
 * a second time.
 */
package com.x.xutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.x.xutils.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesSurviveANewStoreInstance() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        SPUtils.put(context, "name", "秤1");
        SPUtils.put(context, "count", 3);
        SPUtils.put(context, "on", true);
        SPUtils.put(context, "price", 1.5d);
        // Reading the double back with a String default returns "1.5", so the default's type picks
        // the returned type; the key never written returns its default, 7.
        MMKV.initialize(context);
        assertEquals("秤1", SPUtils.get(context, "name", ""));
        assertEquals(3, SPUtils.get(context, "count", 0));
        assertEquals(true, SPUtils.get(context, "on", false));
        assertEquals("1.5", SPUtils.get(context, "price", ""));
        assertEquals(7, SPUtils.get(context, "missing", 7));
    }
}
