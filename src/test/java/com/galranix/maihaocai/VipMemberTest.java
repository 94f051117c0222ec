/*
 * Exercises the cashier's member tab against the server data: looking members up by phone or
 * member code, registering, locking and unlocking, deregistering, topping up a stored-value card,
 * listing coupons and exchanging points. Each test opens the tab and looks a member up through the
 * phone field's input dialog. It then taps through a sub-fragment and checks both the tip text and
 * the member record the server now holds. Debounced buttons need the main looper's clock advanced
 * before a repeated tap registers.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galranix.maihaocai.dialog.InputDialogWithCursorKeyboard;
import com.galranix.maihaocai.dialog.ScanGunDialog;
import com.galranix.maihaocai.fragment.VipFragment;
import com.galranix.maihaocai.fragment.vip.FragmentVipDel;
import com.galranix.maihaocai.fragment.vip.FragmentVipDetail;
import com.galranix.maihaocai.fragment.vip.FragmentVipPay;
import com.galranix.maihaocai.fragment.vip.FragmentVipRegister;
import com.galranix.maihaocai.fragment.vip.FragmentVipScoreExchange;
import com.galranix.maihaocai.fragment.vip.FragmentVipYhq;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import server.StubServer;

/** The cashier's 会员 tab over the seeded members 501 (李会员, balance 200.00, 300 points, coupon 满20减5) and 502 (小周, nothing). */
public class VipMemberTest extends CashierTestBase {

    /**
     * Looked up again on every call rather than cached, so it follows whichever VipFragment is
     * shown.
     */
    private View tab() {
        return shown(VipFragment.class).getView();
    }

    /** Types a phone number or member code into the lookup dialog of the phone field and presses OK. */
    private void lookUp(String input) {
        // The phone field opens a numeric input dialog instead of taking text directly.
        tap(tab(), R.id.et_vip_phone);
        Dialog dialog = dialog(InputDialogWithCursorKeyboard.class);
        ((EditText) dialog.findViewById(R.id.tv_pay_num)).setText(input);
        tap(dialog.findViewById(R.id.nkv), "确定");
    }

    /**
     * Reads the member record held by the server's customer data, so assertions see what the app
     * saved rather than what it shows.
     */
    private JsonObject member(String mobile) {
        return StubServer.find(data("customers"), "customerMobile", mobile);
    }

    /** Taps 确认充值 once the debounce of its last tap (10 s, for every debounced button) has passed. */
    private static void charge(View pay) {
        // Advances the main looper's clock by the full debounce, so even a tap made just before is
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(pay, "确认充值");
    }

    @Test
    public void lookUpMemberByPhoneOrCodeShowsProfile() throws Exception {
        openTab("会 员");
        // An unknown number gives the tip 会员不存在 and no profile.
        lookUp("13900000009");
        assertEquals("会员不存在", nextTip());

        lookUp("13900000001");
        waitFor(() -> texts(tab()).contains("李会员"));
        assertTrue(texts(tab()).containsAll(List.of("13900000001", "880000000501", "男", "1990-05-01", "正常", "200.00元", "300")));

        // Member codes are 880000000 followed by the customer id, here 502.
        lookUp("880000000502");
        waitFor(() -> texts(tab()).contains("小周"));
        assertTrue(texts(tab()).containsAll(List.of("13900000002", "女", "0.00元")));
    }

    @Test
    public void registerNewMemberThatLookupThenFinds() throws Exception {
        openTab("会 员");
        tap(tab(), "新会员注册");
        View form = shown(FragmentVipRegister.class).getView();
        ((EditText) form.findViewById(R.id.et_vip_name)).setText("王新");
        ((EditText) form.findViewById(R.id.et_vip_phone)).setText("1390000");
        tap(form, "注册");
        // The seven-digit number 1390000 is rejected with 手机号格式不正确.
        assertEquals("手机号格式不正确", nextTip());

        ((EditText) form.findViewById(R.id.et_vip_phone)).setText("13900000003");
        tap(form, "女");
        form.findViewById(R.id.rl_edit_birthday).performClick();
        AlertDialog picker = nextAlert();
        // Confirming the picker unchanged gives the birthday 1990-01-01, which the lookup checks.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        tap(form, "注册");
        assertEquals("注册成功", nextTip());
        // creatorId 1 is the logged-in cashier's user id.
        assertEquals(1, member("13900000003").get("creatorId").getAsInt());

        lookUp("13900000003");
        waitFor(() -> texts(tab()).contains("王新"));
        // The new customer gets id 503 and member code 880000000503, after the seeded 501 and 502.
        assertTrue(texts(tab()).containsAll(List.of("女", "1990-01-01", "880000000503", "正常", "0.00元")));
    }

    @Test
    public void lockAndUnlockMember() throws Exception {
        openTab("会 员");
        lookUp("13900000001");
        waitFor(() -> texts(shown(FragmentVipDetail.class).getView()).contains("正常"));
        tap(shown(FragmentVipDetail.class).getView(), "锁定");
        assertEquals("修改成功", nextTip());
        waitFor(() -> texts(shown(FragmentVipDetail.class).getView()).contains("黑名单"));
        // A locked member is stored with customerStatus 1 and shown as 黑名单; unlocking stores 0,
        // shown as 正常.
        assertEquals(1, member("13900000001").get("customerStatus").getAsInt());

        tap(shown(FragmentVipDetail.class).getView(), "解锁");
        assertEquals("修改成功", nextTip());
        waitFor(() -> texts(shown(FragmentVipDetail.class).getView()).contains("正常"));
        assertEquals(0, member("13900000001").get("customerStatus").getAsInt());
    }

    @Test
    public void deregisterMember() throws Exception {
        openTab("会 员");
        lookUp("13900000002");
        waitFor(() -> texts(tab()).contains("小周"));
        tap(tab(), "会籍注销");
        View del = shown(FragmentVipDel.class).getView();
        assertTrue(texts(del).containsAll(List.of("小周", "880000000502", "正常")));
        tap(del, "注销");
        confirm("确认注销该账户？");
        assertEquals("用户注销成功", nextTip());
        // After deregistering, the profile panel is hidden and the record keeps customerStatus 2.
        assertFalse(tab().findViewById(R.id.v_user_info).isShown());
        assertEquals(2, member("13900000002").get("customerStatus").getAsInt());
    }

    @Test
    public void sellStoredValueCardForCashAndPayCode() throws Exception {
        openTab("会 员");
        lookUp("13900000002");
        waitFor(() -> texts(tab()).contains("小周"));
        tap(tab(), "会员储值");
        View pay = shown(FragmentVipPay.class).getView();
        // The offers pair ¥100 with 110.00 of balance and ¥300 with 350.00.
        waitFor(() -> texts(pay).containsAll(List.of("¥100.00", "得110.00元", "¥300.00", "得350.00元")));
        // Charging with nothing chosen, then with only an amount chosen, stops at a tip naming
        // what is missing.
        charge(pay);
        assertEquals("请先选择储值金额", nextTip());
        tap(pay, "¥100.00");
        charge(pay);
        assertEquals("请先选择支付方式", nextTip());

        tap(pay, "现金");
        charge(pay);
        assertEquals("充值成功", nextTip());
        TextView balance = pay.findViewById(R.id.tv_card_balance);
        // Member 502 starts at 0.00, so ¥100 paid in cash leaves 110.00.
        waitFor(() -> "110.00元".equals(balance.getText().toString()));

        tap(pay, "¥300.00");
        // Paying by 通联 opens the scan-gun dialog, and the scanned code completes the payment.
        tap(pay, "通联");
        charge(pay);
        scan(dialog(ScanGunDialog.class), "134567890123456789");
        assertEquals("充值成功", nextTip());
        // 110.00 + 350.00 = 460.00 on screen, stored on the server as 46000 fen.
        waitFor(() -> "460.00元".equals(balance.getText().toString()));
        assertEquals(46000, member("13900000002").getAsJsonObject("customerFund").get("currentBalance").getAsLong());
    }

    @Test
    public void listMemberCoupons() throws Exception {
        openTab("会 员");
        lookUp("13900000001");
        waitFor(() -> texts(tab()).contains("李会员"));
        tap(tab(), "优惠券");
        waitFor(() -> texts(shown(FragmentVipYhq.class).getView()).containsAll(List.of("801", "满20减5", "5.00元")));
    }

    @Test
    public void exchangePointsForCoupon() throws Exception {
        openTab("会 员");
        lookUp("13900000001");
        waitFor(() -> texts(tab()).contains("李会员"));
        tap(tab(), "积分兑换");
        View exchange = shown(FragmentVipScoreExchange.class).getView();
        // Member 501 has 300 points, which covers the 200-point offer but not the 500-point one.
        waitFor(() -> texts(exchange).containsAll(List.of("优享会员", "积分：300", "10元", "200兑换", "500兑换")));
        tap(exchange, "500兑换");
        assertEquals("积分不足", nextTip());
        tap(exchange, "200兑换");
        assertEquals("兑换成功", nextTip());
        // 300 - 200 leaves 100 points.
        waitFor(() -> texts(exchange).contains("积分：100"));

        tap(tab(), "优惠券");
        // The exchanged coupon now appears in the coupon list with id 811.
        waitFor(() -> texts(shown(FragmentVipYhq.class).getView()).containsAll(List.of("811", "10元无门槛券", "10.00元")));
    }
}
