// Stand-in for Sunmi's inner printer AIDL service: each call is recorded as one line in getPrintCalls() instead of printing.
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The last parameter of each call is the result callback, which this stand-in never calls.
 */
public class SunmiPrinterService {
    private static final List<String> sPrintCalls = new ArrayList<>();

    /**
     * One line per call, such as "printTextWithFont [text, typeface, 40.0]", oldest first.
     */
    public static synchronized List<String> getPrintCalls() {
        return new ArrayList<>(sPrintCalls);
    }

    private static synchronized void record(String method, Object... args) {
        sPrintCalls.add(method + " " + Arrays.deepToString(args));
    }

    public void printTextWithFont(String text, String typeface, float fontSize, Object callback) {
        record("printTextWithFont", text, typeface, fontSize);
    }

    public void lineWrap(int n, Object callback) {
        record("lineWrap", n);
    }

    public void setAlignment(int alignment, Object callback) {
        record("setAlignment", alignment);
    }

    public void setFontSize(float fontSize, Object callback) {
        record("setFontSize", fontSize);
    }

    public void printColumnsString(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, Object callback) {
        record("printColumnsString", colsTextArr, colsWidthArr, colsAlign);
    }

    public void printBitmap(Bitmap bitmap, Object callback) {
        record("printBitmap", bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void printQRCode(String data, int moduleSize, int errorLevel, Object callback) {
        record("printQRCode", data, moduleSize, errorLevel);
    }

    public void printBarCode(String data, int symbology, int height, int width, int textPosition, Object callback) {
        record("printBarCode", data, symbology, height, width, textPosition);
    }

    public void sendRAWData(byte[] data, Object callback) {
        record("sendRAWData", data);
    }
}
