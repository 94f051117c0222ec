/*
 * Checks the com.x.xutils dialogs, permission widgets and Glide-backed image loading in a fresh
 * AppCompatActivity. The image test reuses XutilsExample.loadImage, so that helper's view size and
 * five-second wait govern it too.
 */
package com.x.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.x.xutils.util.FileUtils;
import com.x.xutils.widget.CusDialog;
import com.x.xutils.widget.LoadingDialog;
import com.x.xutils.widget.permission.PermissionButton;
import com.x.xutils.widget.permission.PermissionImageView;
import com.x.xutils.widget.permission.PermissionLayout;
import com.x.xutils.widget.permission.PermissionTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class XutilsWidgetsTest {
    private Activity activity;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void cusDialogShowsTitleAndContentAndHandsItsButtonTheDialog() {
        View[] clicked = new View[1];
        CusDialog dialog = CusDialog.getInstance(activity).setCusTitle("Refund").setContent("Refund 12.50?")
                .setRightBtn("Refund", (shown, view) -> clicked[0] = view);
        // After showDialog(false), the back key leaves the dialog open, as the last assertion
        // checks.
        dialog.showDialog(false);
        assertEquals("Refund", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_title)).getText().toString());
        assertEquals("Refund 12.50?", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();
        // The handler's second argument is the clicked confirm view itself.
        assertSame(dialog.findViewById(R.id.tv_custom_dialog_confirm), clicked[0]);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsItsMessageAndTheBackKeyCancelsIt() {
        boolean[] cancelled = new boolean[1];
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage("Syncing goods");
        dialog.setCancelListener(shown -> cancelled[0] = true);
        dialog.show();
        assertEquals("Syncing goods", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.onBackPressed();
        // The cancel listener runs only once the main looper is idled, so the idle comes before
        // the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionWidgetsShowWhatThePermissionHelperGrants() {
        // PermissionHelper grants every permission, so each widget with a permissions attribute shows.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.permissions, "goods:price:edit").build();
        for (View widget : new View[]{new PermissionButton(activity, attrs), new PermissionImageView(activity, attrs),
                new PermissionLayout(activity, attrs), new PermissionTextView(activity, attrs)}) {
            assertEquals(View.VISIBLE, widget.getVisibility());
        }
    }

    @Test
    public void imageLoadUtilsLoadsALocalImageIntoAnImageView() throws Exception {
        // A new process: Glide keeps the application and folders of an earlier test.
        Glide.tearDown();
        Bitmap loaded = XutilsExample.loadImage(activity);
        // The file is 240x160, but the bitmap arrives at 120 by 80, the size of the view loadImage
        // creates, so the asserted size comes from the view.
        assertEquals(120, loaded.getWidth());
        assertEquals(80, loaded.getHeight());
        // Glide took its disk cache from the app's GlideCacheModule.
        assertTrue(new File(FileUtils.getSomeCacheDir(activity, "glide_image/cache"), "journal").exists());
    }
}
