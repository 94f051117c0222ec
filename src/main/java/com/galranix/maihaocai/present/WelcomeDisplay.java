/*
 * Shows a welcome screen on a secondary display through one static instance. showViceDisplay
 * initializes ScreenManager, then creates and shows a new instance only when a secondary display
 * exists and no held instance is showing. dismissViceDisplay closes it. init sets the greeting
 * from the equipment's organization name.
 */
package com.galranix.maihaocai.present;

import android.content.Context;
import android.view.Display;
import android.widget.TextView;

import com.galranix.maihaocai.BasePresentation;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.utils.ScreenManager;

public class WelcomeDisplay extends BasePresentation {
    /**
     * Replaced on each successful show and set to null on dismiss.
     */
    private static WelcomeDisplay welcomeDisplay;

    public static void showViceDisplay(Context context) {
        ScreenManager screenManager = ScreenManager.getInstance();
        screenManager.init(context);
        Display viceDisplay = screenManager.getViceDisplay();
        // Does nothing when there is no secondary display or a held instance is still showing.
        if (viceDisplay != null && (welcomeDisplay == null || !welcomeDisplay.isShowing())) {
            welcomeDisplay = new WelcomeDisplay(context, viceDisplay);
            welcomeDisplay.show();
        }
    }

    public static void dismissViceDisplay() {
        // A showing dialog is dismissed; the field is cleared in either case.
        if (welcomeDisplay != null) {
            if (welcomeDisplay.isShowing()) {
                welcomeDisplay.dismiss();
            }
            welcomeDisplay = null;
        }
    }

    /**
     * Private, so instances come only from showViceDisplay.
     */
    private WelcomeDisplay(Context outerContext, Display display) {
        super(outerContext, display);

    }

    @Override
    public void init() {
        TextView name = findViewById(R.id.tv_welcome);
        // When getEquipments returns null, the greeting uses a fixed shop name instead.
        name.setText(String.format("欢迎光临" + (DevicesTypeHelper.getEquipments() != null ?("" + DevicesTypeHelper.getEquipments().getOrgName()):"示例商店") + "！"));
    }

    @Override
    protected int getContextView() {
        return R.layout.vice_layout_welcome;
    }

    @Override
    public void onSelect(boolean isSelect) {

    }

}
