/*
 * Checks each com.sunmi.widget dialog in a fresh AppCompatActivity: it is built through its
 * Builder, shown, then read and clicked by view id. The assertions fix what the builders do with
 * their input: trimmed content, hidden unset buttons, which callbacks fire and whether the dialog
 * stays open after them.
 */
package com.sunmi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sunmi.widget.dialog.HintDialog;
import com.sunmi.widget.dialog.HintImageDialog;
import com.sunmi.widget.dialog.InputDialog;
import com.sunmi.widget.dialog.PasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunmiDialogsTest {
    private Activity activity;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Reads a TextView's text from the shown dialog by id; the cast fails if the id names another
     * kind of view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void hintDialogShowsTitleAndContentAndHandsItsButtonTheDialog() {
        Dialog[] clicked = new Dialog[1];
        // The content is padded with spaces, and the assertion below expects it trimmed. With no
        // negative button set, that button is GONE.
        HintDialog dialog = new HintDialog.Builder().setTitle("Delete order").setContent("  Delete order 1024?  ")
                .setPositiveButton("Delete", shown -> clicked[0] = shown).build(activity);
        dialog.show();
        assertEquals("Delete order", text(dialog, R.id.dialog_hint_title_tv));
        assertEquals("Delete order 1024?", text(dialog, R.id.dialog_hint_content_tv));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_hint_negative_tv).getVisibility());
        dialog.findViewById(R.id.dialog_hint_positive_tv).performClick();
        // The positive listener receives the dialog itself, so a handler can dismiss it without
        // keeping its own reference.
        assertSame(dialog, clicked[0]);
    }

    @Test
    public void hintImageDialogShowsItsImageAndContentWithoutButtons() {
        HintImageDialog dialog = new HintImageDialog.Builder().setRes(R.drawable.ic_lock).setContent("Label paper is out").build(activity);
        dialog.show();
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_hint_iv)).getDrawable());
        assertEquals("Label paper is out", text(dialog, R.id.dialog_hint_content_tv));
        // With no button set, the whole button row dialog_hint_event_ll is hidden, not only the
        // buttons.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_hint_event_ll).getVisibility());
    }

    @Test
    public void inputDialogShowsItsTitleAndReturnsTheTypedText() {
        String[] returned = new String[1];
        boolean[] cancelled = new boolean[1];
        InputDialog dialog = new InputDialog.Builder(activity).setTitle("Store name").setCallBack(new InputDialog.DialogOnClickCallback() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onSure(String input) {
                returned[0] = input;
            }
        }).build();
        dialog.show();
        assertEquals("Store name", text(dialog, R.id.tv_title));
        ((EditText) dialog.findViewById(R.id.et_input)).setText("Market Street 7");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("Market Street 7", returned[0]);
        // Sure hands the typed text to onSure but leaves the dialog showing. Only cancel closes
        // it, so closing after a save is up to the callback.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordDialogShowsItsTitleAndReturnsThePasswordOnceAllDigitsAreTyped() {
        String[] returned = new String[1];
        PasswordDialog dialog = new PasswordDialog.Builder(activity).setTitle("Cashier password").setInputCount(6).setSecret(true)
                .setInputCallback(password -> returned[0] = password).build();
        dialog.show();
        assertEquals("Cashier password", text(dialog, R.id.tv_title));
        EditText input = dialog.findViewById(R.id.pdt_input);
        // setSecret(true) puts a password transformation on the input, masking the digits.
        assertTrue(input.getTransformationMethod() instanceof PasswordTransformationMethod);
        input.setText("24680");
        // Five digits against an input count of 6 do not fire the callback yet.
        assertNull(returned[0]);
        input.setText("2468013");
        // Seven digits against an input count of 6 return the first six, "246801", so the extra
        // digit is cut off rather than passed on.
        assertEquals("246801", returned[0]);
    }
}
