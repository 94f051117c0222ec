/*
 * Models the band's selectable screens: a screen type plus entries, each bound to one bit position
 * 0 to 63 of a 64-bit mask and carrying a visible flag. parseDisplays expands a support mask and
 * an enable mask into entries, one per supported bit in ascending order. getSupportBits and
 * getEnableBits fold an entry array back into those two masks.
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.support.Logger;

import java.util.ArrayList;
import java.util.List;

public class BSDeviceDisplay {
    private static final String TAG = "BSDeviceDisplay";

    private int screenType = 0; //屏幕显示类型

    private ScreenDisplay []displays; //屏幕显示条目

    BSDeviceDisplay() {
    }

    public BSDeviceDisplay(int screenType, ScreenDisplay[] displays) {
        this.displays = displays;
        this.screenType = screenType;
    }

    public ScreenDisplay[] getmDisplays() {
        return displays;
    }

    public void setmDisplays(ScreenDisplay[] displays) {
        this.displays = displays;
    }

    public int getmScreenType() {
        return screenType;
    }

    void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * ORs every entry's mask; null or empty input gives 0. For example, entries with ids 0 and 3
     * give 0x9.
     */
    static long getSupportBits(ScreenDisplay[] displays) {
        if (displays == null || displays.length == 0) {
            return 0;
        }
        long res=0;

        for (ScreenDisplay temp:displays){
            res |= temp.mask;
        }
        return res;
    }

    /**
     * Only enabled entries contribute; ids 0 (hidden) and 3 (visible) give 0x8.
     */
    static long getEnableBits(ScreenDisplay[] displays) {
        if (displays == null || displays.length == 0) {
            return 0;
        }
        long res=0;
        for (ScreenDisplay temp:displays){
            res |= temp.getEnableMask();
        }
        return res;
    }

    /**
     * 选择界面.
     */
    public static class ScreenDisplay {

        /**
         * 位置
         */
        private int id=0;

        /**
         * 1<<id
         */
        private long mask;

        private boolean enable=false; //是否可见

        /**
         * Clamping keeps the shift inside a long's 64 bits, e.g. 70 becomes 63 and -2 becomes 0.
         * The 1L literal makes the shift 64-bit rather than int.
         */
        public ScreenDisplay(int id) {
            id=Math.max(0,Math.min(63,id));
            this.id = id;
            mask=1L<<id;
        }

        /**
         * Recovers the id as log2 of the mask, which suits a single-bit mask: a mask of 8 gives id
         * 3.
         */
        ScreenDisplay(long mask) {
            this.mask = mask;
            this.id= (int) (Math.log(mask) / Math.log(2));
        }

        long getMask() {
            return mask;
        }

        public int getId() {
            return id;
        }

        void setId(int id) {
            this.id = id;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        long getEnableMask() {
            return this.enable?mask:0;
        }
    }


    /**
     * 根据支持位和使能位解析屏幕显示条目.
     */
    static ScreenDisplay[] parseDisplays(long displaySupport,long displayEnable) {
        List<ScreenDisplay> displays = new ArrayList<>();
        Logger.d(TAG,String.format(" displaySupport=%08X displayEnable=%08X",displaySupport,displayEnable));

        // Scans all 64 bits; an entry is created only where the support bit is set, and its
        // visibility comes from the same bit of the enable mask. For example, support 0x5 and
        // enable 0x4 give id 0 hidden and id 2 visible.
        for (int k = 0; k < 64; k++) {
            if ((displaySupport >> k & 0x1) == 1) {
                Logger.d(TAG,"parseDisplaySelection--->" + k);
                ScreenDisplay display = new ScreenDisplay(k);
                display.enable = (((displayEnable>>k)&0x1) == 1);
                displays.add(display);
            }
        }
        ScreenDisplay[] res = new ScreenDisplay[displays.size()];
        for (int i=0;i< res.length;i++){
            res[i]=displays.get(i);
        }
        return res;
    }
}
