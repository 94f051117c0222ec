package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.galranix.maihaocai.fragment.SearchFragment;
import com.galranix.maihaocai.fragment.SearchFragmentRefund;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The cashier's 查询 tab over the seeded orders: 202512170001 (offline, gave a coupon), 0002 (offline, two lines, card and cash, used it), 0003 (online). */
public class OrderQueryTest extends CashierTestBase {

    /** The view of the order page on top (a coupon's source order opens over the first). */
    private View page() {
        return shown(SearchFragment.class).getView();
    }

    /** The order numbers the list shows, top first. */
    private List<String> listed() {
        List<String> numbers = new ArrayList<>();
        for (String text : texts(page().findViewById(R.id.rv_orders))) {
            if (text.matches("\\d{12}")) {
                numbers.add(text);
            }
        }
        return numbers;
    }

    /** Opens the tab and waits until the first order's detail (the newest, online 0003) has loaded. */
    private void openOrders() throws Exception {
        openTab("查 询");
        waitFor(() -> texts(page()).containsAll(List.of("红富士苹果", "在线支付")));
        // The tab loads the list twice as it opens, and the second answer loads the detail again.
        awaitAnswers();
        waitFor(() -> ReflectionHelpers.getField(shown(SearchFragment.class), "orderInfoBean") != null);
    }

    private JsonObject order(String orderId) {
        return StubServer.find(data("orders"), "orderId", orderId);
    }

    private String time(String orderId) {
        return TimeUtils.millis2String(order(orderId).get("orderTime").getAsLong());
    }

    private void search(String text) {
        ((EditText) page().findViewById(R.id.et_search)).setText(text);
        tap(page(), "搜索");
    }

    @Test
    public void findOrderByPageTypeAndNumberShowsDetailAndCouponSource() throws Exception {
        // 98 offline orders from the day before, placed after the seeded ones: 101 orders make two pages of 100.
        for (int i = 0; i < 98; i++) {
            JsonObject order = order("202512170001").deepCopy();
            order.addProperty("orderId", String.format("20251216%04d", i));
            this.<JsonArray>data("orders").add(order);
        }
        openTab("查 询");
        waitFor(() -> listed().contains("202512160097"));
        tap(page(), "2");
        waitFor(() -> listed().equals(List.of("202512170001")));
        waitFor(() -> texts(page()).containsAll(List.of("东北大米5kg", "满30减3", "在线支付", "880000000502")));
        assertTrue(texts(page()).containsAll(List.of("x1", "49.90元", "4.00元", "45.90元", "13900000002", "3.00元")));

        // The coupon it gave was used by order 0002: tapping it opens that order over this page.
        tap(page(), "满30减3");
        waitFor(() -> listed().equals(List.of("202512170002")));
        waitFor(() -> texts(page()).containsAll(List.of("菠菜", "x2斤", "花生油1.8L", "储值卡+现金", "44.80元")));
        tap(page(), "关闭");

        search("20251217");
        waitFor(() -> listed().equals(List.of("202512170003", "202512170002", "202512170001")));
        // The newest, an online order, opens first: it can be packed but not refunded here.
        waitFor(() -> texts(page()).contains("红富士苹果"));
        assertTrue(page().findViewById(R.id.tv_end_package_order).isShown());
        assertFalse(page().findViewById(R.id.tv_refund).isShown());

        // Picking another order shows its time in the detail, and each row keeps its own time.
        tap(page(), "202512170002");
        waitFor(() -> texts(page()).contains("花生油1.8L"));
        List<String> shown = texts(page());
        assertEquals(time("202512170002"), shown.get(shown.indexOf("下单时间：") + 1));
        assertTrue(texts(page().findViewById(R.id.rv_orders)).containsAll(List.of(time("202512170001"), time("202512170002"), time("202512170003"))));

        tap(page(), "全部(线上+线下)");
        shadowOf(nextAlert()).clickOnItem(2);
        waitFor(() -> listed().equals(List.of("202512170002", "202512170001")));

        // A sale made meanwhile shows after pulling the list down.
        JsonObject sale = order("202512170002").deepCopy();
        sale.addProperty("orderId", "202512170004");
        this.<JsonArray>data("orders").add(sale);
        pullDown(page().findViewById(R.id.srl));
        waitFor(() -> listed().equals(List.of("202512170004", "202512170002", "202512170001")));
    }

    @Test
    public void reprintSendsReceiptToSunmiPrinter() throws Exception {
        openOrders();
        int before = SunmiPrinterService.getPrintCalls().size();
        tap(page(), "打印");
        waitFor(() -> SunmiPrinterService.getPrintCalls().size() > before);
        List<String> calls = SunmiPrinterService.getPrintCalls();
        String receipt = String.join("\n", calls.subList(before, calls.size()));
        assertTrue(receipt, receipt.contains("printTextWithFont [城东一店"));
        assertTrue(receipt, receipt.contains("[红富士苹果, 3斤"));
        assertTrue(receipt, receipt.contains("在线支付"));
        assertTrue(receipt, receipt.contains("printQRCode [202512170003"));
    }

    @Test
    public void refundOneLineThenWholeOrderChangesOrderOnServer() throws Exception {
        openOrders();
        search("202512170002");
        waitFor(() -> texts(page()).containsAll(List.of("花生油1.8L", "储值卡+现金")));
        tap(page(), "退货");
        View refund = shown(SearchFragmentRefund.class).getView();
        waitFor(() -> texts(refund).contains("花生油1.8L"));
        tap(((ViewGroup) refund.findViewById(R.id.rv_goods_list)).getChildAt(0), "退货");
        confirm("确认要退货么？");
        waitFor(() -> texts(refund).contains("x2斤 已退2"));
        JsonObject order = order("202512170002");
        assertEquals(800, order.get("refundAmount").getAsLong());
        // The stored-card part of the payment goes back first.
        assertEquals(800, StubServer.find(data("customers"), "customerId", "502").getAsJsonObject("customerFund").get("currentBalance").getAsLong());

        tap(refund, "全部退货");
        confirm("确认要全部退货么？");
        TextView refunded = page().findViewById(R.id.tv_refund_price_total);
        waitFor(() -> refunded.isShown() && "44.80元".equals(refunded.getText().toString()));
        assertEquals(4480, order.get("refundAmount").getAsLong());
        JsonArray lines = order.getAsJsonArray("orderGoodsList");
        assertEquals(1, lines.get(1).getAsJsonObject().get("orderGoodsStatus").getAsInt());
        // The last line gives back what is left of the paid amount (the coupon's 3.00 stays off).
        assertEquals(3680, lines.get(1).getAsJsonObject().get("totalRefundAmount").getAsLong());
        assertEquals(1000, StubServer.find(data("customers"), "customerId", "502").getAsJsonObject("customerFund").get("currentBalance").getAsLong());

        // Nothing is left to refund.
        tap(page(), "退货");
        View again = shown(SearchFragmentRefund.class).getView();
        waitFor(() -> texts(again).contains("x1 已退1"));
        tap(again, "全部退货");
        confirm("确认要全部退货么？");
        assertEquals("商品已退货", nextTip());
        assertEquals(4480, order.get("refundAmount").getAsLong());
    }

    @Test
    public void packingAnOnlineOrderMarksItPackedOnServer() throws Exception {
        openOrders();
        tap(page(), "打包完成");
        confirm("确认打包完成？");
        assertEquals("操作成功", nextTip());
        assertEquals(1, order("202512170003").get("isPackaged").getAsInt());
        // Opened again, it offers no packing.
        tap(page(), "202512170003");
        waitFor(() -> !page().findViewById(R.id.tv_end_package_order).isShown());
    }

    @Test
    public void saleAtCashierIsListedRefundedAndCountedAtHandover() throws Exception {
        openHome();
        tap(home, "粮油");
        tap(view(home, R.id.rv_goods_grid), "东北大米5kg");
        tap(openPay("¥ 49.90\n抹零后 ¥ 49.9"), "确定");
        // Paid, the receipt printed, the cart empties (the tabs stay closed while it holds goods).
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.rv_shop_cart)).getChildCount() == 0);
        assertEquals(1, order("202512170004").get("orderStatus").getAsInt());

        tab(home, "查 询");
        waitFor(() -> listed().contains("202512170004"));
        tap(page(), "202512170004");
        waitFor(() -> texts(page()).containsAll(List.of("东北大米5kg", "现金")));
        tap(page(), "退货");
        View refund = shown(SearchFragmentRefund.class).getView();
        waitFor(() -> texts(refund).contains("东北大米5kg"));
        tap(refund, "全部退货");
        confirm("确认要全部退货么？");
        waitFor(() -> order("202512170004").get("refundAmount").getAsLong() == 4990);

        // The shift's figures count the sale and its refund (the seeded orders are of an earlier day).
        tab(home, "系 统");
        tap(home, "交班");
        Activity handover = launch(nextStarted());
        waitFor(() -> !texts(handover).contains("--"));
        String shown = String.join(" ", texts(handover));
        assertTrue(shown, shown.contains("应收：49.90元 实收：49.90元 总退款：49.90元 优惠金额：0.00元（优惠券0.00元，活动折扣0.00元）"
                + " 现金： 49.90元 储值卡： 0.00元 微信： 0.00元 支付宝： 0.00元"));
    }
}
