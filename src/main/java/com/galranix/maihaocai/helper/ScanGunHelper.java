/*
 * Turns key events from a keyboard-type barcode scanner into whole codes. Printable key-downs are
 * buffered, and 500 ms after the first character the buffer goes to the most recently added
 * listener and is cleared. Enter, system keys and key-ups are not consumed, so they return false.
 */
package com.galranix.maihaocai.helper;

import android.os.Handler;
import android.view.KeyEvent;

import com.blankj.utilcode.util.CollectionUtils;
import com.x.xutils.log.XLog;

import java.util.Stack;

/**
 * 处理扫码枪逻辑
 */
public class ScanGunHelper {
    public final static String QR_TYPE_VIP = "1";//会员卡
    public final static String QR_TYPE_GOODS = "2";//商品
    private static ScanGunHelper instance = new ScanGunHelper();
    private Stack<OnScanListener> listenerList = new Stack<>();
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * False while a delivery is pending, so only the first character of a burst schedules the
     * flush.
     */
    private boolean canGetScanResult = true;

    public static ScanGunHelper getInstance() {
        return instance;
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.isSystem())
            return false;
        // A unicode value of 0 marks a non-printing key, which is left to normal handling.
        if (keyEvent.getUnicodeChar() != 0 && keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            int keyCodeInt = keyEvent.getUnicodeChar();
            stringBuilder.append((char) keyCodeInt);
            if (canGetScanResult) {
                canGetScanResult = false;
                // Characters typed within 500 ms of the first form one code; any that arrive later
                // start the next one.
                new Handler().postDelayed(() -> {
                    XLog.e("扫码结果为：" + stringBuilder.toString());
                    showScanResult(stringBuilder.toString());
                    stringBuilder.setLength(0);
                    canGetScanResult = true;
                }, 500);
            }
            return true;
        }
        return false;
    }

    private void showScanResult(String scanResult) {
        // Only the top listener gets the code; with an empty stack the code is dropped.
        if (CollectionUtils.isNotEmpty(listenerList) && listenerList.peek() != null) {
            listenerList.peek().scan(scanResult);
        }
    }

    public interface OnScanListener {
        void scan(String qrCode);
    }

    public void addOnScanListener(OnScanListener onScanListener) {
        listenerList.push(onScanListener);
    }

    public void removeOnScanListener() {
        if (CollectionUtils.isNotEmpty(listenerList)) {
            listenerList.pop();
        }
    }
}
