// Stand-in for the Sunmi label printer service (another app on the YA scale): its binder keeps the printed labels and counts the fed ones.
package woyou.aidlservice.jiuiv5;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.sunmi.printer.label.ILabelPrinter;
import com.sunmi.printer.label.callback.IDetectLabelTakeAwayCallback;

import java.util.ArrayList;
import java.util.List;

public class LabelPrinterService extends Service {
    private static final List<Bitmap> sPrintedBitmaps = new ArrayList<>();
    private static int sFedLabels;

    public static synchronized List<Bitmap> getPrintedBitmaps() {
        return new ArrayList<>(sPrintedBitmaps);
    }

    public static synchronized int getFedLabels() {
        return sFedLabels;
    }

    private final ILabelPrinter.Stub mBinder = new ILabelPrinter.Stub() {
        @Override
        public void initPrinter() {
        }

        @Override
        public void feedLabel() {
            synchronized (LabelPrinterService.class) {
                sFedLabels++;
            }
        }

        @Override
        public void printLabel(Bitmap bitmap, float gap) {
            synchronized (LabelPrinterService.class) {
                sPrintedBitmaps.add(bitmap);
            }
        }

        @Override
        public void onTakeUpLabelListener(IDetectLabelTakeAwayCallback listener) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
