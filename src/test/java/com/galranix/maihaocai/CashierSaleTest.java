/*
 * Drives the cashier's sale tab in Robolectric. Each test starts from openHome, then taps goods
 * tiles, cart rows and dialogs, feeds scale readings through zqebsdk.setWeight and scanned codes,
 * and checks the views, the stub server's data and the printer calls. The inherited helpers act on
 * the live activity held in home, and the private helpers below bundle common steps. The server
 * keeps amounts in cents, so 11.20 is stored as 1120.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galranix.maihaocai.dialog.CardRechargeDialog;
import com.galranix.maihaocai.dialog.InputDialogWithCursorKeyboard;
import com.galranix.maihaocai.dialog.InputDialogWithLitterKeyboard;
import com.galranix.maihaocai.dialog.PayCouponDialog;
import com.galranix.maihaocai.dialog.PayStatusDialog;
import com.galranix.maihaocai.dialog.ScanGunDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zqebsdk.zqebsdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The cashier's sale tab (收银) on a store device, from the start through its real views and dialogs. */
public class CashierSaleTest extends CashierTestBase {

    @Before
    public void openCashierHome() throws Exception {
        // openHome waits until 菠菜 is shown, so every test starts with the goods grid loaded before
        // its first tap.
        openHome();
    }

    @Test
    public void findGoodsByCategoryLevelsAndSearch() {
        // The starting category shows 生菜 but not 土豆. Tapping a sub-level (根茎类) and then a top
        // category (水果) swaps the grid's contents.
        assertTrue(shown(grid(), "生菜") && !shown(grid(), "土豆"));
        tap(home, "根茎类");
        assertTrue(shown(grid(), "土豆") && !shown(grid(), "菠菜"));
        tap(home, "水果");
        assertTrue(shown(home, "苹果梨") && shown(grid(), "红富士苹果"));
        tap(home, R.id.et_search);
        // Typing filters the grid live: D alone still matches 红富士苹果, DM narrows it to the one rice
        // tile, and clearing the input leaves 红富士苹果 alone again.
        Dialog search = dialog(InputDialogWithLitterKeyboard.class);
        keys(search, "D");
        assertTrue(shown(grid(), "红富士苹果"));
        keys(search, "M");
        assertEquals(List.of("东北大米5kg"), names(grid(), R.id.tv_goods_menu_name));
        tap(search, R.id.v_clear_input);
        assertEquals(List.of("红富士苹果"), names(grid(), R.id.tv_goods_menu_name));
    }

    @Test
    public void sellCountedGoodsAddsLineThenOneMoreAndPreviewsOrder() {
        // Tapping the same counted item twice raises the line's count instead of adding a second
        // line. 49.90 x2 gives 99.80 on the line and on the receipt, and the scale panel shows
        // 49.90 and 99.8.
        addGrain("东北大米5kg");
        tap(grid(), "东北大米5kg");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 99.80"));
        assertEquals(List.of("1", "东北大米5kg", "99.80元", "49.90元/袋", "x2", "赠送"), texts(cart()));
        assertEquals("49.90", text(home, R.id.tv_scale_goods_price));
        assertEquals("99.8", text(home, R.id.tv_scale_total_price));
        // The next number after the seeded orders 202512170001-3; the preview stores nothing.
        assertEquals("202512170004", text(home, R.id.tv_order_no));
        assertEquals("¥ 0.00", text(home, R.id.tv_discount_amount));
        assertEquals(3, this.<JsonArray>data("orders").size());
    }

    @Test
    public void weighGoodsAddsLineFromStableChangedReading() {
        // Spinach is priced per 斤, so 1.25 kg shows as x2.5斤 and costs 2.5 x 4.50 = 11.25.
        weigh(1.25);
        assertEquals("1.250", text(home, R.id.tv_scale_net));
        tap(grid(), "菠菜");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 11.25"));
        assertEquals(List.of("1", "菠菜", "11.25元", "4.50元/斤", "x2.5斤", "赠送"), texts(cart()));
        // A second add with the reading unchanged is refused with a tip, and the cart keeps one
        // line.
        tap(grid(), "菠菜");
        assertEquals("该商品添加时电子秤读数未变化，请核对", nextTip());
        // Tare takes the current 1.25 kg as tare, which makes net 0.000. Zero then clears the tare
        // back to 0.000.
        tap(home, R.id.tv_scale_do_tare);
        waitFor(() -> text(home, R.id.tv_scale_net).equals("0.000") && text(home, R.id.tv_scale_tare).equals("1.250"));
        tap(home, R.id.tv_zero);
        waitFor(() -> text(home, R.id.tv_scale_tare).equals("0.000"));
        // With 0.5 kg on the scale, a typed tare of 0.2 gives net 0.5 - 0.2 = 0.300 and tare
        // 0.200.
        zqebsdk.setWeight(0, 0.5, 0);
        tap(home, R.id.tv_scale_do_num_tare);
        Dialog numTare = dialog(MaterialDialog.class);
        ((TextView) ReflectionHelpers.getField(numTare, "mInput")).setText("0.2");
        tap(numTare, "确定");
        waitFor(() -> text(home, R.id.tv_scale_net).equals("0.300") && text(home, R.id.tv_scale_tare).equals("0.200"));
    }

    @Test
    public void scaleStatusShownAndUnsteadyOrEmptyReadingAddsNothing() {
        // As these assertions show, the first setWeight argument is the scale's state. 2 gives 超载,
        // 0 with a negative weight gives 欠载, -2 only raises a toast, 1 leaves the status blank,
        // and 0 at weight 0 gives 稳定.
        zqebsdk.setWeight(2, 16, 0);
        waitFor(() -> text(home, R.id.tv_scale_status).equals("超载"));
        zqebsdk.setWeight(0, -0.1, 0);
        waitFor(() -> text(home, R.id.tv_scale_status).equals("欠载"));
        zqebsdk.setWeight(-2, 0, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null && toastText().equals("电子秤暂不可用"));
        zqebsdk.setWeight(1, 0.5, 0);
        waitFor(() -> text(home, R.id.tv_scale_net).equals("0.500") && text(home, R.id.tv_scale_status).isEmpty());
        // An add needs a stable status and a nonzero net weight. Each failure gives its own tip
        // and leaves the cart empty.
        tap(grid(), "菠菜");
        assertEquals("电子秤状态不稳定，请先放置待称重物品，待电子秤稳定再加入购物车。", nextTip());
        zqebsdk.setWeight(0, 0, 0);
        waitFor(() -> text(home, R.id.tv_scale_status).equals("稳定"));
        tap(grid(), "菠菜");
        assertEquals("电子秤未检测到商品重量，请核对", nextTip());
        assertEquals(List.of(), texts(cart()));
    }

    @Test
    public void scanMemberCodeAndPackageCodeAndInvalidCode() {
        // A member code fills in balance and points. Package code Q7001 adds its goods with the
        // weight it carries (2.5斤 x 7.20 = 18.00). An unknown code only gives a tip.
        scan(home, "880000000501");
        waitFor(() -> text(home, R.id.tv_user_yue).equals("200.00元"));
        assertEquals("300", text(home, R.id.tv_user_jifen));
        scan(home, "Q7001");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 18.00"));
        assertEquals(List.of("1", "红富士苹果", "18.00元", "7.20元/斤", "x2.5斤", "赠送"), texts(cart()));
        scan(home, "X1");
        assertEquals("条码无效", nextTip());
    }

    @Test
    public void editCartSelectGiftDeleteAndClear() {
        // Rice 49.90 plus oil 39.80 gives 89.70. Tapping a cart line loads its unit price into the
        // scale panel.
        addGrain("东北大米5kg");
        tap(grid(), "花生油1.8L");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 89.70"));
        tap(cart(), "东北大米5kg");
        assertEquals("49.90", text(home, R.id.tv_scale_goods_price));
        tap(cart(), "花生油1.8L");
        assertEquals("39.80", text(home, R.id.tv_scale_goods_price));
        // Newest lines go on top, so child 0 is the oil. As a gift it is priced 0元, which drops
        // the total to 49.90, and its button becomes 取消\n赠送.
        tap(((ViewGroup) cart()).getChildAt(0), "赠送");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 49.90"));
        assertEquals(List.of("1", "花生油1.8L", "赠", "0元", "39.80元/瓶", "x1", "取消\n赠送"), texts(cart()).subList(0, 7));
        assertEquals("0.00", text(home, R.id.tv_scale_total_price));
        tap(((ViewGroup) cart()).getChildAt(0), "取消\n赠送");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 89.70"));
        // The delete control has no lookup here by id, so it is reached as the second child of the
        // gift button's grandparent. Removing the oil leaves the rice line.
        View giftItem = find(((ViewGroup) cart()).getChildAt(0), "赠送");
        click(((ViewGroup) giftItem.getParent().getParent()).getChildAt(1));
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 49.90"));
        assertEquals(List.of("1", "东北大米5kg"), texts(cart()).subList(0, 2));
        // tv_temp_order_pop empties the cart and hides the cart panel.
        tap(home, R.id.tv_temp_order_pop);
        assertEquals(List.of(), texts(cart()));
        assertFalse(home.findViewById(R.id.ll_goods_cart).isShown());
    }

    @Test
    public void attachMemberByPhoneRepricesCartAndDetach() {
        addGrain("东北大米5kg");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 49.90"));
        // This member's price turns 49.90 into 45.90 on the line and in the total. The member has
        // no balance, points or coupons.
        attachByPhone("13900000002");
        waitFor(() -> text(home, R.id.tv_user_name).equals("小周") && text(home, R.id.tv_receipt_amount).equals("¥ 45.90"));
        assertEquals(List.of("0.00元", "0", "0"), List.of(text(home, R.id.tv_user_yue), text(home, R.id.tv_user_jifen), text(home, R.id.tv_user_yhq)));
        assertEquals("45.90元", texts(cart()).get(2));
        // 退出 in the alert detaches the member and returns the cart to the regular 49.90.
        tap(home, R.id.ll_user_info);
        tap(ShadowAlertDialog.getLatestAlertDialog(), "退出");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 49.90"));
        assertFalse(home.findViewById(R.id.ll_user_info).isShown());
    }

    @Test
    public void holdOrderAndRestoreIt() {
        scanMember();
        addGrain("东北大米5kg");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 45.90"));
        // Holding the order clears both the cart and the member, and lists one held order with its
        // amount due.
        tap(home, R.id.tv_temp_order_push);
        waitFor(() -> texts(cart()).isEmpty() && shown(home, "应收：¥45.90"));
        assertFalse(home.findViewById(R.id.ll_user_info).isShown());
        assertEquals("1", text(home, R.id.tv_temp_order_push_corner_num));
        addGrain("花生油1.8L");
        // Restoring is refused while the cart has goods. Once the cart is cleared, restoring
        // brings back the goods and the member and closes the held-orders list.
        tap(home.findViewById(R.id.rv_temp_order), "恢复");
        assertEquals("当前收银还有商品未清空，不能恢复挂单", nextTip());
        tap(home, R.id.tv_temp_order_pop);
        tap(home.findViewById(R.id.rv_temp_order), "恢复");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 45.90"));
        assertTrue(home.findViewById(R.id.ll_user_info).isShown() && texts(cart()).contains("东北大米5kg"));
        assertFalse(home.findViewById(R.id.ll_temp_orders).isShown());
    }

    @Test
    public void emptyCartCannotBeHeldOrPaid() {
        // Holding and checking out both test the cart first and give the same tip when it is
        // empty.
        tap(home, R.id.tv_temp_order_push);
        assertEquals("购物车未添加商品", nextTip());
        tap(home, R.id.tv_jiesuan);
        assertEquals("购物车未添加商品", nextTip());
    }

    @Test
    public void checkoutInCashWithRoundingPrintsReceipt() {
        // Counting printer calls from here means only this sale's output is read afterwards.
        int printed = SunmiPrinterService.getPrintCalls().size();
        weigh(1.25);
        tap(grid(), "菠菜");
        // Cash rounds 11.25 down to 11.2 (抹零), so paying 11.21 leaves 0.01 change.
        Dialog pay = openPay("¥ 11.25\n抹零后 ¥ 11.2");
        keys(pay, "11.21");
        assertEquals("0.01", ((TextView) pay.findViewById(R.id.tv_zl)).getText().toString());
        // Five backspaces erase the five characters of 11.21. Typing 20 then gives 20 - 11.2 = 8.8
        // change.
        for (int i = 0; i < 5; i++) {
            tap(pay, R.id.v_backspace);
        }
        keys(pay, "20");
        assertEquals("8.8", ((TextView) pay.findViewById(R.id.tv_zl)).getText().toString());
        tap(pay, "确定");
        waitFor(() -> SunmiPrinterService.getPrintCalls().size() > printed + 40);
        JsonObject order = lastOrder();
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
        // Member 501 has one usable coupon, and 满20减5 takes 5.00 off 45.90, leaving 40.90 due.
        Dialog pay = openPay("可用消费券[1]张");
        tap(pay, R.id.ll_coupon);
        Dialog coupons = dialog(PayCouponDialog.class);
        tap(coupons, "满20减5");
        tap(coupons, "确定");
        waitFor(() -> shown(pay, "¥ 40.90") && shown(pay, "¥ 5.00"));
        // Paying by stored card leaves a balance of 20000 - 4090 = 15910 cents (159.10 on the
        // receipt) and points of 300 + 40 = 340. It sets coupon 9001 to status 1 and detaches the
        // member.
        tap(pay, "确定");
        waitFor(() -> SunmiPrinterService.getPrintCalls().size() > printed + 40 && !home.findViewById(R.id.ll_user_info).isShown());
        JsonObject member = StubServer.find(data("customers"), "customerId", "501");
        assertEquals(20000 - 4090, member.getAsJsonObject("customerFund").get("currentBalance").getAsLong());
        assertEquals(340, member.getAsJsonObject("customerPoints").get("currentPoints").getAsLong());
        assertEquals(1, StubServer.find(data("customerCoupons"), "customerCouponsId", "9001").get("status").getAsInt());
        String receipt = String.join("\n", SunmiPrinterService.getPrintCalls().subList(printed, SunmiPrinterService.getPrintCalls().size()));
        assertTrue(receipt.contains("储值卡") && receipt.contains("+40") && receipt.contains("159.10") && receipt.contains("340"));
    }

    @Test
    public void checkoutWithPayCodePollsUntilPaid() {
        addGrain("东北大米5kg");
        // The status dialog closes by itself once the polled order is paid, and the scanned code
        // is kept as the payment's authCode.
        Dialog status = payByCode("280000000001");
        waitFor(() -> !status.isShowing());
        JsonObject order = lastOrder();
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("280000000001", order.getAsJsonArray("payments").get(0).getAsJsonObject().get("authCode").getAsString());
    }

    @Test
    public void pendingPayCodeOrderCanBeCancelled() {
        addGrain("东北大米5kg");
        Dialog status = payByCode("280000000001");
        // Cancelling during the pending payment closes the dialog and sets the order to status 4.
        tap(status, "取消订单");
        waitFor(() -> !status.isShowing());
        assertEquals(4, lastOrder().get("orderStatus").getAsInt());
    }

    @Test
    public void storedCardShortOfBalanceIsRefused() {
        addGrain("东北大米5kg");
        attachByPhone("13900000002");
        waitFor(() -> text(home, R.id.tv_receipt_amount).equals("¥ 45.90"));
        Dialog pay = openPay("¥ 45.90\n抹零后 ¥ 45.9");
        // Member 502 has a zero balance, so paying 45.90 by stored card opens a recharge dialog
        // prefilled with the amount due instead of paying.
        tap(pay, "储值卡");
        tap(pay, "确定");
        Dialog recharge = dialog(CardRechargeDialog.class);
        assertEquals("45.90", text(recharge, R.id.et_recharge_num));
        // a typed amount stays when the pay way is picked; cash rounds it up to one decimal
        ((EditText) recharge.findViewById(R.id.et_recharge_num)).setText("50.05");
        tap(recharge, "现金");
        assertEquals("50.1", text(recharge, R.id.et_recharge_num));
        tap(recharge, "通联");
        assertEquals("50.05", text(recharge, R.id.et_recharge_num));
        // While recharging, the order stays at status 0 and the balance at 0.
        assertEquals(0, lastOrder().get("orderStatus").getAsInt());
        assertEquals(0, StubServer.find(data("customers"), "customerId", "502").getAsJsonObject("customerFund").get("currentBalance").getAsLong());
    }

    // ---- helpers ----

    private void addGrain(String goods) {
        // Switching to 粮油 first puts the tile in the grid.
        tap(home, "粮油");
        tap(grid(), goods);
    }

    private void attachByPhone(String mobile) {
        tap(home, R.id.tv_vip_login);
        Dialog input = dialog(InputDialogWithCursorKeyboard.class);
        keys(input, mobile);
        tap(input, "确定");
    }

    private void scanMember() {
        scan(home, "880000000501");
        waitFor(() -> home.findViewById(R.id.ll_user_info).isShown());
    }

    /** Checks out the cart (no member, 49.90) with an online pay code scanned by the gun; returns the status dialog once paying. */
    private Dialog payByCode(String code) {
        // Only fits a non-member cart of 49.90, because the pay dialog must show exactly that
        // amount.
        Dialog pay = openPay("¥ 49.90\n抹零后 ¥ 49.9");
        tap(pay, "在线支付");
        tap(pay, "确定");
        scan(dialog(ScanGunDialog.class), code);
        Dialog status = dialog(PayStatusDialog.class);
        // Returns while the payment is still pending, so callers can act before it resolves.
        waitShown(status, "用户支付中…");
        return status;
    }

    /** Puts goods on the scale: the reading settles, then stands still. */
    private void weigh(double kg) {
        // The state goes to 1 and then 0. The status blanks while the reading is unsteady, then
        // shows 稳定 with a nonzero net, so the goods are added from a changed, stable reading.
        zqebsdk.setWeight(1, kg, 0);
        waitFor(() -> text(home, R.id.tv_scale_status).isEmpty());
        zqebsdk.setWeight(0, kg, 0);
        waitFor(() -> text(home, R.id.tv_scale_status).equals("稳定") && !text(home, R.id.tv_scale_net).equals("0.000"));
    }

    /** The order the sale placed last on the server. */
    private JsonObject lastOrder() {
        JsonArray orders = data("orders");
        // Fails with an index error when the server holds no orders.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private View grid() {
        return home.findViewById(R.id.rv_goods_grid);
    }

    private View cart() {
        return home.findViewById(R.id.rv_shop_cart);
    }

    /** The texts of the views with this id under a list, in order. */
    private static List<String> names(View list, int id) {
        List<String> names = new ArrayList<>();
        // Reads only the rows currently attached as children of the list. Every row must hold a
        // TextView with this id.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }
}
