package com.galranix.maihaocai;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galranix.maihaocai.dialog.PayDialogWithKeyboard;
import com.galranix.maihaocai.ui.HomeActivity;

import org.robolectric.annotation.Config;

/** Starts as a cashier at shop 11 (1920x1080 landscape, like the store devices) and works the home screen's tabs. */
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public abstract class CashierTestBase extends AppTestBase {
    protected HomeActivity home;

    /** Registers the device as a cashier at shop 11, logs in and waits for the home screen's goods. */
    protected void openHome() throws Exception {
        home = launch(logInAs("SM_SYC", "0", "11"));
        waitShown(home, "菠菜");
    }

    /** Opens the cashier home and its tab with this title. */
    protected void openTab(String title) throws Exception {
        openHome();
        tab(home, title);
    }

    /** Taps 结算 on the sale tab and returns the pay dialog once it shows this text (the amount due). */
    protected Dialog openPay(String shows) {
        tap(home, R.id.tv_jiesuan);
        Dialog pay = dialog(PayDialogWithKeyboard.class);
        waitShown(pay, shows);
        return pay;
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
}
