/*
 * Runs the com.x.xutils components once each and prints what they show or return. main runs the
 * nested Run class through JUnitCore under Robolectric and hands the result to AppStart.exit. Run
 * shows CusDialog and then LoadingDialog, builds the four permission widgets from one attribute
 * set and loads an image with loadImage. It then works FileUtils on a cache folder and StringUtils
 * on fixed strings. XutilsWidgetsTest also calls loadImage and asserts the size it returns.
 */
package com.x.xutils;

import static com.galranix.maihaocai.AppStart.Run.print;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galranix.maihaocai.AppStart;
import com.x.xutils.util.FileUtils;
import com.x.xutils.util.ImageView.ImageLoadUtils;
import com.x.xutils.util.StringUtils;
import com.x.xutils.widget.CusDialog;
import com.x.xutils.widget.LoadingDialog;
import com.x.xutils.widget.permission.PermissionButton;
import com.x.xutils.widget.permission.PermissionImageView;
import com.x.xutils.widget.permission.PermissionLayout;
import com.x.xutils.widget.permission.PermissionTextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The com.x.xutils example: its dialogs and permission widgets in an Activity under Robolectric, a local image loaded
 * through ImageLoadUtils, and FileUtils and StringUtils on input it makes, printing what each shows or returns.
 */
public class XutilsExample {

    public static void main(String[] args) {
        AppStart.exit(JUnitCore.runClasses(Run.class));
    }

    /** Loads a 240x160 PNG file it writes through ImageLoadUtils into a 120x80 ImageView and returns what the view shows. */
    static Bitmap loadImage(Activity activity) throws Exception {
        LinearLayout content = new LinearLayout(activity);
        ImageView image = new ImageView(activity);
        // The ImageView gets a fixed 120x80 size, so the loaded bitmap comes out at half of each
        // side of the 240x160 file.
        content.addView(image, 120, 80);
        activity.setContentView(content);
        File png = new File(activity.getCacheDir(), "goods.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored; the blank bitmap only serves as
            // the file to load.
            Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoadUtils.getInstance().setView(activity, image, png);
        // Glide decodes off the main thread and delivers its result on the main looper. The loop
        // therefore idles that looper and sleeps 20 ms, up to 250 times, about five seconds, until
        // a BitmapDrawable appears.
        for (int i = 0; i < 250 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If no BitmapDrawable arrived within the loop, this cast throws and the run stops there.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

            CusDialog dialog = CusDialog.getInstance(activity).setCusTitle("Refund").setContent("Refund 12.50 to the member card?")
                    .setRightBtn("Refund", (shown, view) -> System.out.println("CusDialog: Refund tapped"));
            dialog.showDialog();
            System.out.println("CusDialog shows:");
            print(dialog.getWindow().getDecorView());
            // The click only prints, so dismiss closes the dialog explicitly before the next one
            // is shown.
            dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();
            dialog.dismiss();

            LoadingDialog loading = new LoadingDialog(activity);
            loading.setMessage("Syncing goods");
            loading.setCancelListener(shown -> System.out.println("LoadingDialog: cancelled with the back key"));
            loading.show();
            System.out.println("LoadingDialog shows:");
            print(loading.getWindow().getDecorView());
            // The back key cancels the dialog, and idling the main looper lets the cancel listener
            // print before the next step.
            loading.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();

            // All four widgets share one attribute set naming a single permission, so their
            // visibility shows only what the permission helper decides for that permission.
            AttributeSet granted = Robolectric.buildAttributeSet().addAttribute(R.attr.permissions, "goods:price:edit").build();
            View[] widgets = {new PermissionButton(activity, granted), new PermissionImageView(activity, granted),
                    new PermissionLayout(activity, granted), new PermissionTextView(activity, granted)};
            for (View widget : widgets) {
                System.out.println(widget.getClass().getSimpleName() + " for goods:price:edit shown: " + (widget.getVisibility() == View.VISIBLE));
            }

            Bitmap loaded = loadImage(activity);
            System.out.println("ImageLoadUtils loaded goods.png into the ImageView: " + loaded.getWidth() + "x" + loaded.getHeight()
                    + " (through " + com.bumptech.glide.Glide.with(activity).getClass().getSimpleName() + ")");

            // getSomeCacheDir takes a nested relative path and returns the folder the label files
            // are written into.
            File dir = FileUtils.getSomeCacheDir(activity, "labels/today");
            File label = new File(dir, "label.txt");
            FileUtils.setFileFromBytes("Apples 1.25 kg".getBytes(StandardCharsets.UTF_8), label);
            File copy = new File(dir, "label-copy.txt");
            FileUtils.copyFile(label, copy);
            System.out.println("FileUtils: " + copy + " holds \"" + new String(FileUtils.getByteFromFile(copy), StandardCharsets.UTF_8)
                    + "\", shared as " + FileUtils.filetoUri(activity, copy));
            FileUtils.deleteFile(dir);
            // dir.list() is read after deleteFile, so the folder itself is expected to remain,
            // with its files gone.
            System.out.println("FileUtils: files left after deleteFile: " + dir.list().length);

            System.out.println("StringUtils.dealStars(\"13812345678\") = " + StringUtils.dealStars("13812345678"));
            // isTel gets an eleven-digit and a seven-digit number, so both outcomes are printed.
            System.out.println("StringUtils.isTel(\"13812345678\") = " + StringUtils.isTel("13812345678") + ", isTel(\"1381234\") = " + StringUtils.isTel("1381234"));
            System.out.println("StringUtils.getParamsKV(\"pay?order=1024&amount=12.50\") = " + StringUtils.getParamsKV("pay?order=1024&amount=12.50"));
            System.out.println("StringUtils.sizeOfInt(12345) = " + StringUtils.sizeOfInt(12345) + ", checkEmpty(null, \"--\") = " + StringUtils.checkEmpty(null, "--"));
            System.out.println("StringUtils.formatJson(\"{\\\"goods\\\":[1,2]}\") =\n" + StringUtils.formatJson("{\"goods\":[1,2]}"));
        }
    }
}
