/*
 * Lazily created singleton that records the presentation-category displays found by init and hands
 * back the first of them as the secondary screen.
 */
package com.galranix.maihaocai.utils;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * 副屏管理
 */
public class ScreenManager {
    private static ScreenManager instance;
    private Display[] displays;

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void init(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
    }

    /**
     * 副屏，没有副屏时返回null
     */
    public Display getViceDisplay() {
        // init must run first; until then displays is null and this throws NullPointerException.
        return displays.length > 0 ? displays[0] : null;
    }
}
