/*
 * Drives the label scale in Robolectric. open logs in with a scale device type at shop 11 and
 * keeps the activity's controller in scale, so a test can pause and resume it. Tests set readings
 * through zqebsdk.setWeight, pick goods by shorthand code, print a label and read its fields, then
 * check the issued packages and the label printer service. The last test takes a printed code to a
 * cashier session.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.helper.PrintLabelSettingHelper;
import com.galranix.maihaocai.ui.PrintLabelSettingActivity;
import com.galranix.maihaocai.ui.ScaleJQActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zqebsdk.zqebsdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.List;

import woyou.aidlservice.jiuiv5.LabelPrinterService;

/** The prepack label scale at shop 11 on the store devices' landscape 1920x1080 screen. */
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LabelScaleTest extends AppTestBase {
    /**
     * Kept as a field so a test can pause and resume the scale around its settings screens.
     */
    private ActivityController<ScaleJQActivity> scale;

    /** Registers the device as this type, logs in and opens the label scale with the goods shown. */
    private ScaleJQActivity open(String type) throws Exception {
        scale = start(logInAs(type, "0", "11"));
        ScaleJQActivity home = scale.get();
        waitShown(home, "菠菜");
        return home;
    }

    @Test
    public void weighPriceRepriceAndPrintLabelOnZqScale() throws Exception {
        // 1.25 kg of spinach is 2.5斤: 2.5 x 4.50 = 11.25 regular and 2.5 x 4.00 = 10.00 member. A
        // reading of 1.5 kg (3斤) reprices to 13.50 and 12.00.
        zqebsdk.setWeight(0, 1.25, 0);
        ScaleJQActivity home = open("ZQ_PCC");
        pick(home, "BC");
        waitFor(() -> texts(home).containsAll(List.of("4.50元", "4.00元", "11.25元", "10.00元")));
        zqebsdk.setWeight(0, 1.5, 0);
        waitFor(() -> texts(home).containsAll(List.of("13.50元", "12.00元")));

        // The label takes the latest reading, in 斤, with both prices. With default settings it
        // also shows the QR image, the code id, the member price and the valid date.
        View label = printLabel(home);
        assertEquals("菠菜 6900000010010 3 斤 4.50 元/斤 13.50 12.00", String.join(" ", labelTexts(label, R.id.tv_sku_name,
                R.id.tv_bar_code, R.id.tv_goods_weight, R.id.tv_goods_measure_name, R.id.tv_standard_price, R.id.tv_price_unit,
                R.id.tv_instance_standard_price, R.id.tv_instance_member_price)));
        assertNotNull(((ImageView) label.findViewById(R.id.iv_qr_code)).getDrawable());
        for (int id : new int[]{R.id.iv_qr_code, R.id.tv_qr_code_id, R.id.ll_vip_price, R.id.ll_valid_date}) {
            assertEquals(View.VISIBLE, label.findViewById(id).getVisibility());
        }
    }

    @Test
    public void weighThroughPresenterTareFeedAndPrintLabelOnYaScale() throws Exception {
        ShadowBuild.setModel("UAN S2");
        // Binds the Robolectric-built LabelPrinterService under the component name the app binds
        // to, so feed calls reach it and can be counted.
        LabelPrinterService printer = Robolectric.setupService(LabelPrinterService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("woyou.aidlservice.jiuiv5", LabelPrinterService.class.getName()), printer.onBind(null));
        zqebsdk.setWeight(0, 0.8, 0);
        ScaleJQActivity home = open("YA_PCC");
        assertTrue(home.findViewById(R.id.bt_ya_tare).isShown());
        pick(home, "BC");
        // This scale type shows Kg on screen: 0.800Kg is 1.6斤, giving 7.20 and 6.40, and the label
        // holds 1.6.
        waitFor(() -> texts(home).containsAll(List.of("0.800Kg", "7.20元", "6.40元")));
        assertEquals("1.6 7.20", String.join(" ", labelTexts(printLabel(home), R.id.tv_goods_weight, R.id.tv_instance_standard_price)));

        int fed = LabelPrinterService.getFedLabels();
        tap(home, R.id.v_feed_label);
        assertEquals(fed + 1, LabelPrinterService.getFedLabels());
        tap(home, R.id.bt_ya_tare);
        waitFor(() -> texts(home).contains("0.000Kg"));
    }

    @Test
    public void operateScaleTareClearTareNetAndZero() throws Exception {
        zqebsdk.setWeight(0, 1, 0);
        ScaleJQActivity home = open("ZQ_PCC");
        // reading joins board net, board tare and screen weight. A tare of 0.2 gives 1.000 - 0.2 =
        // 0.800, clear tare restores it, net-weight moves all 1.000 into tare, and zero clears
        // both.
        waitFor(() -> reading(home).equals("1.000kg 0.000kg 1.000Kg"));
        ((EditText) home.findViewById(R.id.etTare)).setText("0.2");
        tap(home, R.id.ButSetTare);
        waitFor(() -> reading(home).equals("0.800kg 0.200kg 0.800Kg"));
        tap(home, R.id.ButClearTare);
        waitFor(() -> reading(home).equals("1.000kg 0.000kg 1.000Kg"));
        tap(home, R.id.ButNetweight);
        waitFor(() -> reading(home).equals("0.000kg 1.000kg 0.000Kg"));
        tap(home, R.id.ButSetZero);
        waitFor(() -> reading(home).equals("0.000kg 0.000kg 0.000Kg"));
    }

    /** Net weight and tare on the scale's board, and the weight the screen shows. */
    private static String reading(Activity home) {
        return String.join(" ", labelTexts(home.getWindow().getDecorView(), R.id.tvWeight, R.id.tvTare, R.id.tv_scale_value));
    }

    @Test
    public void labelSettingsAreStoredShownInPreviewAndApplied() throws Exception {
        zqebsdk.setWeight(0, 0.5, 0);
        ScaleJQActivity home = open("ZQ_PCC");
        tap(home, R.id.v_enter_setting);
        // Pausing the scale lets the settings screens from nextStarted run on top, and resuming it
        // shows the stored settings applied.
        scale.pause();
        Activity settings = launch(nextStarted());
        tap(settings, "标签设置");
        PrintLabelSettingActivity labelSettings = launch(nextStarted());
        // Each tap toggles a setting. The kg unit stores scaleUnit 1 and the preview shows 公斤,
        // while the QR code and member price go off and the valid date and goods code stay on.
        tap(labelSettings, R.id.rb_unit_kg);
        tap(labelSettings, R.id.cb_qrcode);
        tap(labelSettings, R.id.cb_vip_price);
        assertTrue(texts(labelSettings).contains("公斤"));
        assertFalse(labelSettings.findViewById(R.id.iv_qr_code).isShown());
        assertFalse(labelSettings.findViewById(R.id.ll_vip_price).isShown());
        assertTrue(labelSettings.findViewById(R.id.ll_valid_date).isShown());
        PrintLabelSettingHelper stored = PrintLabelSettingHelper.getInstance();
        assertEquals(1, stored.getScaleUnit());
        assertFalse(stored.isShowGoodsQrCode() || stored.isShowGoodsVipPrice());
        assertTrue(stored.isShowGoodsValidDate() && stored.isShowGoodsCode());

        scale.resume();
        // 1 kg of spinach at 4.50 per 斤 is 9.00. The label hides the QR image and the member price
        // but keeps the code id.
        zqebsdk.setWeight(0, 1, 0);
        pick(home, "BC");
        waitFor(() -> texts(home).contains("9.00元"));
        View label = printLabel(home);
        assertEquals(View.GONE, label.findViewById(R.id.iv_qr_code).getVisibility());
        assertEquals(View.GONE, label.findViewById(R.id.ll_vip_price).getVisibility());
        assertEquals(View.VISIBLE, label.findViewById(R.id.tv_qr_code_id).getVisibility());
    }

    @Test
    public void dataSyncRefreshesGoodsGridAndLogoutLeaves() throws Exception {
        ScaleJQActivity home = open("ZQ_PCC");
        RecyclerView grid = home.findViewById(R.id.rv_goods_grid);
        // The keypad filter leaves one tile, and data sync reloads the grid to six goods.
        keys(home, "BC");
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(home, R.id.v_enter_setting);
        Activity settings = launch(nextStarted());
        tap(settings, "数据同步");
        assertEquals("数据同步成功", nextTip());
        assertEquals(6, grid.getAdapter().getItemCount());

        logOutFrom(settings);
    }

    @Test
    public void printWithoutGoodsOrStableWeightIsRefused() throws Exception {
        // State 1 keeps the reading unsteady. Printing with nothing picked is refused first, and
        // after a pick it still fails with the stabilising tip.
        zqebsdk.setWeight(1, 0.5, 0);
        ScaleJQActivity home = open("ZQ_PCC");
        tap(home, R.id.v_ok);
        assertEquals("未选中商品，请先选择商品再进行打印", nextTip());
        waitFor(() -> texts(home).contains("重量稳定中……"));
        pick(home, "BC");
        tap(home, R.id.v_ok);
        assertEquals("电子秤重量稳定中……", nextTip());
        assertFalse(home.findViewById(R.id.v_pay_price_info).isShown());
    }

    @Test
    public void issuedLabelScannedAtCashierAddsThePackagesGoods() throws Exception {
        ScaleJQActivity home = open("ZQ_PCC");
        pick(home, "DM");
        waitFor(() -> texts(home).contains("49.90元"));
        // The label's code id is what the cashier scans. The newest package expires 365 days after
        // its package time.
        String code = labelTexts(printLabel(home), R.id.tv_qr_code_id)[0];
        JsonArray packages = data("packages");
        JsonObject issued = packages.get(packages.size() - 1).getAsJsonObject();
        assertEquals(TimeUnit.DAYS.toMillis(365), issued.get("expirationDate").getAsLong() - issued.get("packageTime").getAsLong());

        // The shop's cashier scans the label: the package's goods, count and price go into the cart.
        Activity cashier = launch(logInAs("SM_SYC", "0", "11"));
        waitShown(cashier, "菠菜");
        scan(cashier, code);
        View cart = cashier.findViewById(R.id.rv_shop_cart);
        waitFor(() -> texts(cart).contains("东北大米5kg"));
        assertEquals(List.of("1", "东北大米5kg", "49.90元", "49.90元/袋", "x1", "赠送"), texts(cart));
    }

    /** Types the shorthand code on the keypad and taps the one goods tile it leaves. */
    private static void pick(ScaleJQActivity home, String code) {
        keys(home, code);
        RecyclerView grid = home.findViewById(R.id.rv_goods_grid);
        // Waiting for exactly one tile makes sure the click lands on the picked goods.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
    }

    /** Taps the print button and returns the label the dialog shows once the server issued the package. */
    private static View printLabel(Activity home) {
        // The earlier latest dialog is kept for an identity check, so a dialog from a previous
        // print is not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(home, R.id.bt_print_label);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.container_print) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.container_print);
    }

    private static String[] labelTexts(View label, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each id must name a TextView under the view, or the cast fails.
            texts[i] = ((TextView) label.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }
}
