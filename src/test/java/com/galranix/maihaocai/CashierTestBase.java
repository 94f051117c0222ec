package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.ui.HomeActivity;

import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Starts as a cashier at shop 11 (1920x1080 landscape, like the store devices) and works the home screen's tabs. */
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public abstract class CashierTestBase extends AppTestBase {
    protected HomeActivity home;

    /** Registers the device as a cashier at shop 11, logs in, and opens the home tab with this title. */
    protected void openTab(String title) throws Exception {
        // The member chosen in an earlier test's process is gone.
        ReflectionHelpers.setStaticField(VipUserLoginHelper.class, "instance", null);
        registerAs("SM_SYC", "0", "11");
        logIn("13800000000", "DEV_PASSWORD_PLACEHOLDER", null);
        home = launch(nextStarted());
        tap(home.getWindow().getDecorView(), title);
        // The pager scrolls to the tab's page as the screen draws.
        drawFrames();
    }

    /** Draws the screen a few times as the clock runs, which brings the pager's scroll to its end. */
    private void drawFrames() {
        View screen = home.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            screen.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Lets the answers to requests still under way arrive while this test's screens exist: XCall posts them to the
     * main looper, which the next test would otherwise run over screens that are gone.
     */
    @After
    public void awaitAnswers() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"))
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The fragment of this type shown last (the one on top). */
    protected <T extends Fragment> T shown(Class<T> type) {
        return shown(home.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                found = type.cast(fragment);
            }
            T child = fragment.isAdded() ? shown(fragment.getChildFragmentManager(), type) : null;
            found = child != null ? child : found;
        }
        return found;
    }

    /** Taps the shown view with this text under root, as a finger would: the tap lands on its nearest clickable parent. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertEquals(text, view == null ? null : ((TextView) view).getText().toString());
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Past the debounce of the app's buttons (up to 10 s), so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the next alert dialog (tip or confirmation) and returns it; the ones before are forgotten. */
    protected static AlertDialog nextAlert() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return dialog;
    }

    /** The message of the next alert dialog, which is then closed. */
    protected static String nextTip() {
        AlertDialog dialog = nextAlert();
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Confirms the next confirmation dialog with its positive button. */
    protected static void confirm(String message) {
        AlertDialog dialog = nextAlert();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** The dialog (not an alert) the app showed last, such as an input or scan dialog. */
    protected static Dialog lastDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
