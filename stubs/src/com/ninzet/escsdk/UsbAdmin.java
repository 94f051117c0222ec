// Stand-in for the Ninzet USB label printer SDK's UsbAdmin: no USB, printed bitmaps are kept in getPrintedBitmaps().
package com.ninzet.escsdk;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Both status queries answer with sStatus and sPaperStatus, "" unless a run or test sets
 * another text.
 */
public class UsbAdmin<T> {
    public static volatile String sStatus = "";
    public static volatile String sPaperStatus = "";
    private static final List<Bitmap> sPrintedBitmaps = new ArrayList<>();
    private boolean mOpened;

    public UsbAdmin(Context context) {
    }

    public static synchronized List<Bitmap> getPrintedBitmaps() {
        return new ArrayList<>(sPrintedBitmaps);
    }

    public void openUsb() {
        mOpened = true;
    }

    public boolean getUsbStatus() {
        return mOpened;
    }

    public String receive_Status_FeedBack(String command) {
        return sStatus;
    }

    public String receive_Paper_Status() {
        return sPaperStatus;
    }

    public void addModifyLeftAbsPrtBmpOG(Bitmap bitmap, int left) {
        synchronized (UsbAdmin.class) {
            sPrintedBitmaps.add(bitmap);
        }
    }

    public void closeUsb() {
        mOpened = false;
    }
}
