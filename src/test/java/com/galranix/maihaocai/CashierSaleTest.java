package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galranix.maihaocai.dialog.CardRechargeDialog;
import com.galranix.maihaocai.dialog.InputDialogWithCursorKeyboard;
import com.galranix.maihaocai.dialog.InputDialogWithLitterKeyboard;
import com.galranix.maihaocai.dialog.PayCouponDialog;
import com.galranix.maihaocai.dialog.PayDialogWithKeyboard;
import com.galranix.maihaocai.dialog.PayStatusDialog;
import com.galranix.maihaocai.dialog.ScanGunDialog;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.ui.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zqebsdk.zqebsdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The cashier's sale tab (收银) on a store device, from the start through its real views and dialogs. */
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class CashierSaleTest extends AppTestBase {
    private Activity home;

    @Before
    public void openCashierHome() throws Exception {
        // A new process: no member attached, an empty scale.
        ReflectionHelpers.setStaticField(VipUserLoginHelper.class, "instance", null);
        zqebsdk.setWeight(0, 0, 0);
        registerAs("SM_SYC", "0", "11");
        logIn("13800000000", "DEV_PASSWORD_PLACEHOLDER", null);
        home = launch(nextStarted());
        assertEquals(HomeActivity.class, home.getClass());
        waitShown(home, "菠菜");
    }

    @Test
    public void findGoodsByCategoryLevelsAndSearch() {
        assertTrue(shown(grid(), "生菜") && !shown(grid(), "土豆"));
        tap(home, "根茎类");
        assertTrue(shown(grid(), "土豆") && !shown(grid(), "菠菜"));
        tap(home, "水果");
        assertTrue(shown(home, "苹果梨") && shown(grid(), "红富士苹果"));
        tapId(R.id.et_search);
        Dialog search = dialog(InputDialogWithLitterKeyboard.class);
        keys(search, "D");
        assertTrue(shown(grid(), "红富士苹果"));
        keys(search, "M");
        assertEquals(List.of("东北大米5kg"), names(grid(), R.id.tv_goods_menu_name));
        tap(search.findViewById(R.id.v_clear_input));
        assertEquals(List.of("红富士苹果"), names(grid(), R.id.tv_goods_menu_name));
    }

    @Test
    public void sellCountedGoodsAddsLineThenOneMoreAndPreviewsOrder() {
        addGrain("东北大米5kg");
        tap(grid(), "东北大米5kg");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 99.80"));
        assertEquals(List.of("1", "东北大米5kg", "99.80元", "49.90元/袋", "x2", "赠送"), texts(cart()));
        assertEquals("49.90", text(R.id.tv_scale_goods_price));
        assertEquals("99.8", text(R.id.tv_scale_total_price));
        assertEquals("20260000001", text(R.id.tv_order_no));
        assertEquals("¥ 0.00", text(R.id.tv_discount_amount));
        assertEquals(0, data("orders").size());
    }

    @Test
    public void weighGoodsAddsLineFromStableChangedReading() {
        weigh(1.25);
        assertEquals("1.250", text(R.id.tv_scale_net));
        tap(grid(), "菠菜");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 11.25"));
        assertEquals(List.of("1", "菠菜", "11.25元", "4.50元/斤", "x2.5斤", "赠送"), texts(cart()));
        tap(grid(), "菠菜");
        assertEquals("该商品添加时电子秤读数未变化，请核对", alert());
        tapId(R.id.tv_scale_do_tare);
        settle(() -> text(R.id.tv_scale_net).equals("0.000") && text(R.id.tv_scale_tare).equals("1.250"));
        tapId(R.id.tv_zero);
        settle(() -> text(R.id.tv_scale_tare).equals("0.000"));
        zqebsdk.setWeight(0, 0.5, 0);
        tapId(R.id.tv_scale_do_num_tare);
        Dialog numTare = dialog(MaterialDialog.class);
        ((TextView) ReflectionHelpers.getField(numTare, "mInput")).setText("0.2");
        tap(numTare, "确定");
        settle(() -> text(R.id.tv_scale_net).equals("0.300") && text(R.id.tv_scale_tare).equals("0.200"));
    }

    @Test
    public void scaleStatusShownAndUnsteadyOrEmptyReadingAddsNothing() {
        zqebsdk.setWeight(2, 16, 0);
        settle(() -> text(R.id.tv_scale_status).equals("超载"));
        zqebsdk.setWeight(0, -0.1, 0);
        settle(() -> text(R.id.tv_scale_status).equals("欠载"));
        zqebsdk.setWeight(-2, 0, 0);
        settle(() -> ShadowToast.getLatestToast() != null && toastText().equals("电子秤暂不可用"));
        zqebsdk.setWeight(1, 0.5, 0);
        settle(() -> text(R.id.tv_scale_net).equals("0.500") && text(R.id.tv_scale_status).isEmpty());
        tap(grid(), "菠菜");
        assertEquals("电子秤状态不稳定，请先放置待称重物品，待电子秤稳定再加入购物车。", alert());
        zqebsdk.setWeight(0, 0, 0);
        settle(() -> text(R.id.tv_scale_status).equals("稳定"));
        tap(grid(), "菠菜");
        assertEquals("电子秤未检测到商品重量，请核对", alert());
        assertEquals(List.of(), texts(cart()));
    }

    @Test
    public void scanMemberCodeAndPackageCodeAndInvalidCode() {
        scan(home, "880000000501");
        settle(() -> text(R.id.tv_user_yue).equals("200.00元"));
        assertEquals("300", text(R.id.tv_user_jifen));
        scan(home, "Q7001");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 18.00"));
        assertEquals(List.of("1", "红富士苹果", "18.00元", "7.20元/斤", "x2.5斤", "赠送"), texts(cart()));
        scan(home, "X1");
        assertEquals("条码无效", alert());
    }

    @Test
    public void editCartSelectGiftDeleteAndClear() {
        addGrain("东北大米5kg");
        tap(grid(), "花生油1.8L");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 89.70"));
        tap(cart(), "东北大米5kg");
        assertEquals("49.90", text(R.id.tv_scale_goods_price));
        tap(cart(), "花生油1.8L");
        assertEquals("39.80", text(R.id.tv_scale_goods_price));
        tap(((ViewGroup) cart()).getChildAt(0), "赠送");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 49.90"));
        assertEquals(List.of("1", "花生油1.8L", "赠", "0元", "39.80元/瓶", "x1", "取消\n赠送"), texts(cart()).subList(0, 7));
        assertEquals("0.00", text(R.id.tv_scale_total_price));
        tap(((ViewGroup) cart()).getChildAt(0), "取消\n赠送");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 89.70"));
        View giftItem = find(((ViewGroup) cart()).getChildAt(0), "赠送");
        tap(((ViewGroup) giftItem.getParent().getParent()).getChildAt(1));
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 49.90"));
        assertEquals(List.of("1", "东北大米5kg"), texts(cart()).subList(0, 2));
        tapId(R.id.tv_temp_order_pop);
        assertEquals(List.of(), texts(cart()));
        assertFalse(home.findViewById(R.id.ll_goods_cart).isShown());
    }

    @Test
    public void attachMemberByPhoneRepricesCartAndDetach() {
        addGrain("东北大米5kg");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 49.90"));
        attachByPhone("13900000002");
        settle(() -> text(R.id.tv_user_name).equals("小周") && text(R.id.tv_receipt_amount).equals("¥ 45.90"));
        assertEquals(List.of("0.00元", "0", "0"), List.of(text(R.id.tv_user_yue), text(R.id.tv_user_jifen), text(R.id.tv_user_yhq)));
        assertEquals("45.90元", texts(cart()).get(2));
        tapId(R.id.ll_user_info);
        tap(ShadowAlertDialog.getLatestAlertDialog(), "退出");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 49.90"));
        assertFalse(home.findViewById(R.id.ll_user_info).isShown());
    }

    @Test
    public void holdOrderAndRestoreIt() {
        scanMember();
        addGrain("东北大米5kg");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 45.90"));
        tapId(R.id.tv_temp_order_push);
        settle(() -> texts(cart()).isEmpty() && shown(home, "应收：¥45.90"));
        assertFalse(home.findViewById(R.id.ll_user_info).isShown());
        assertEquals("1", text(R.id.tv_temp_order_push_corner_num));
        addGrain("花生油1.8L");
        tap(home.findViewById(R.id.rv_temp_order), "恢复");
        assertEquals("当前收银还有商品未清空，不能恢复挂单", alert());
        tapId(R.id.tv_temp_order_pop);
        tap(home.findViewById(R.id.rv_temp_order), "恢复");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 45.90"));
        assertTrue(home.findViewById(R.id.ll_user_info).isShown() && texts(cart()).contains("东北大米5kg"));
        assertFalse(home.findViewById(R.id.ll_temp_orders).isShown());
    }

    @Test
    public void emptyCartCannotBeHeldOrPaid() {
        tapId(R.id.tv_temp_order_push);
        assertEquals("购物车未添加商品", alert());
        tapId(R.id.tv_jiesuan);
        assertEquals("购物车未添加商品", alert());
    }

    @Test
    public void checkoutInCashWithRoundingPrintsReceipt() {
        int printed = SunmiPrinterService.getPrintCalls().size();
        weigh(1.25);
        tap(grid(), "菠菜");
        tapId(R.id.tv_jiesuan);
        Dialog pay = dialog(PayDialogWithKeyboard.class);
        waitShown(pay, "¥ 11.25\n抹零后 ¥ 11.2");
        keys(pay, "20");
        assertEquals("8.8", ((TextView) pay.findViewById(R.id.tv_zl)).getText().toString());
        tap(pay, "确定");
        settle(() -> SunmiPrinterService.getPrintCalls().size() > printed + 40);
        JsonObject order = data("orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(1120, order.get("actualAmount").getAsLong());
        String receipt = String.join("\n", SunmiPrinterService.getPrintCalls().subList(printed, SunmiPrinterService.getPrintCalls().size()));
        assertTrue(receipt.contains(order.get("orderId").getAsString()) && receipt.contains("现金") && receipt.contains("11.20"));
        assertTrue(texts(cart()).isEmpty());
    }

    @Test
    public void checkoutMemberWithCouponOnStoredCard() {
        int printed = SunmiPrinterService.getPrintCalls().size();
        scanMember();
        addGrain("东北大米5kg");
        tapId(R.id.tv_jiesuan);
        Dialog pay = dialog(PayDialogWithKeyboard.class);
        waitShown(pay, "可用消费券[1]张");
        tap(pay.findViewById(R.id.ll_coupon));
        Dialog coupons = dialog(PayCouponDialog.class);
        tap(coupons, "满20减5");
        tap(coupons, "确定");
        settle(() -> shown(pay, "¥ 40.90") && shown(pay, "¥ 5.00"));
        tap(pay, "确定");
        settle(() -> SunmiPrinterService.getPrintCalls().size() > printed + 40 && !home.findViewById(R.id.ll_user_info).isShown());
        JsonObject member = data("customers").get(0).getAsJsonObject();
        assertEquals(20000 - 4090, member.getAsJsonObject("customerFund").get("currentBalance").getAsLong());
        assertEquals(340, member.getAsJsonObject("customerPoints").get("currentPoints").getAsLong());
        assertEquals(1, data("customerCoupons").get(0).getAsJsonObject().get("status").getAsInt());
        String receipt = String.join("\n", SunmiPrinterService.getPrintCalls().subList(printed, SunmiPrinterService.getPrintCalls().size()));
        assertTrue(receipt.contains("储值卡") && receipt.contains("+40") && receipt.contains("159.10") && receipt.contains("340"));
    }

    @Test
    public void checkoutWithPayCodePollsUntilPaid() {
        addGrain("东北大米5kg");
        Dialog status = payByCode("280000000001");
        settle(() -> !status.isShowing());
        JsonObject order = data("orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("280000000001", order.getAsJsonArray("payments").get(0).getAsJsonObject().get("authCode").getAsString());
    }

    @Test
    public void pendingPayCodeOrderCanBeCancelled() {
        addGrain("东北大米5kg");
        Dialog status = payByCode("280000000001");
        tap(status, "取消订单");
        settle(() -> !status.isShowing());
        assertEquals(4, data("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }

    @Test
    public void storedCardShortOfBalanceIsRefused() {
        addGrain("东北大米5kg");
        attachByPhone("13900000002");
        settle(() -> text(R.id.tv_receipt_amount).equals("¥ 45.90"));
        tapId(R.id.tv_jiesuan);
        Dialog pay = dialog(PayDialogWithKeyboard.class);
        waitShown(pay, "¥ 45.90\n抹零后 ¥ 45.9");
        tap(pay, "储值卡");
        tap(pay, "确定");
        dialog(CardRechargeDialog.class);
        assertEquals(0, data("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
        assertEquals(0, data("customers").get(1).getAsJsonObject().getAsJsonObject("customerFund").get("currentBalance").getAsLong());
    }

    // ---- helpers ----

    private void addGrain(String goods) {
        tap(home, "粮油");
        tap(grid(), goods);
    }

    private void attachByPhone(String mobile) {
        tapId(R.id.tv_vip_login);
        Dialog input = dialog(InputDialogWithCursorKeyboard.class);
        keys(input, mobile);
        tap(input, "确定");
    }

    private void scanMember() {
        scan(home, "880000000501");
        settle(() -> home.findViewById(R.id.ll_user_info).isShown());
    }

    /** Checks out the cart (no member, 49.90) with an online pay code scanned by the gun; returns the status dialog once paying. */
    private Dialog payByCode(String code) {
        tapId(R.id.tv_jiesuan);
        Dialog pay = dialog(PayDialogWithKeyboard.class);
        waitShown(pay, "¥ 49.90\n抹零后 ¥ 49.9");
        tap(pay, "在线支付");
        tap(pay, "确定");
        scan(dialog(ScanGunDialog.class), code);
        Dialog status = dialog(PayStatusDialog.class);
        waitShown(status, "用户支付中…");
        return status;
    }

    /** Puts goods on the scale: the reading settles, then stands still. */
    private void weigh(double kg) {
        zqebsdk.setWeight(1, kg, 0);
        settle(() -> text(R.id.tv_scale_status).isEmpty());
        zqebsdk.setWeight(0, kg, 0);
        settle(() -> text(R.id.tv_scale_status).equals("稳定") && !text(R.id.tv_scale_net).equals("0.000"));
    }

    /** The scan gun types the code as key presses into the window in front. */
    private static void scan(Object screen, String code) {
        for (char c : code.toCharArray()) {
            int keyCode = Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + c - 'A';
            KeyEvent key = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, Character.isDigit(c) ? 0 : KeyEvent.META_SHIFT_ON);
            if (screen instanceof Activity) {
                ((Activity) screen).dispatchKeyEvent(key);
            } else {
                ((Dialog) screen).dispatchKeyEvent(key);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for the app to show a dialog of this type and returns the latest one. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        settle(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                found[0] = type.isInstance(shown) && shown.isShowing() ? shown : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits for the tip dialog the app shows and returns its message. */
    private static String alert() {
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return message;
    }

    /** A list the stand-in server holds (orders, customers, customerCoupons, pointsLogs). */
    private JsonArray data(String name) {
        return ReflectionHelpers.getField(server, name);
    }

    private View grid() {
        return home.findViewById(R.id.rv_goods_grid);
    }

    private View cart() {
        return home.findViewById(R.id.rv_shop_cart);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void tapId(int id) {
        tap(home.findViewById(id));
    }

    /** The texts of the views with this id under a list, in order. */
    private static List<String> names(View list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }

    /** Presses the keys with these labels, one character each. */
    private static void keys(Object screen, String labels) {
        for (char key : labels.toCharArray()) {
            tap(screen, String.valueOf(key));
        }
    }

    private static void waitShown(Object screen, String text) {
        try {
            settle(() -> shown(screen, text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root(screen)));
        }
    }

    /** Runs the main looper, advancing its clock, until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static View root(Object screen) {
        return screen instanceof View ? (View) screen : screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Dialog) screen).getWindow().getDecorView();
    }

    private static boolean shown(Object screen, String text) {
        return find(root(screen), text) != null;
    }

    protected static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            list.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }

    /** Taps the shown view with this text as a finger would (on its nearest clickable parent) and lets the app answer. */
    private static void tap(Object screen, String text) {
        View view = find(root(screen), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(root(screen)));
        }
        tap(view);
    }

    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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
}
