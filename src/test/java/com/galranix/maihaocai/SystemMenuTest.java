/*
 * Drives the cashier home's 系统 tab and checks each result on screen and in the server data: the
 * shift handover summary, opening the cash drawer, the update check and download, data sync and
 * the about screen, plus the update entry on both scale homes. Each test opens the tab, then edits
 * the seed data or appends records before tapping, so the server answers what the assertions
 * expect. Printer calls are compared only from the count taken before the tap, so output from
 * earlier in the run doesn't matter.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galranix.maihaocai.dialog.APPUpdateDialog;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.ui.AboutActivity;
import com.galranix.maihaocai.ui.HandoverActivity;
import com.galranix.maihaocai.ui.LoginActivity;
import com.galranix.maihaocai.ui.ScaleFJHomeActivity;
import com.galranix.maihaocai.ui.ScaleJQActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.x.xutils.XUserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

/** The cashier's tab 系统 and the same entries on the two scales' settings. */
public class SystemMenuTest extends CashierTestBase {

    /**
     * Returns one array of the seeded server data; tests edit it in place and rely on later
     * requests seeing the edit.
     */
    private JsonArray seed(String key) {
        return this.<JsonObject>data("seed").getAsJsonArray(key);
    }

    /**
     * Appends a record written in Gson's lenient syntax (unquoted keys, single quotes) after
     * putting the current time in place of every NOW, so the record falls inside the logged-in
     * shift; a NOW anywhere else in the text would be replaced too.
     */
    private static void add(JsonArray list, String json) {
        list.add(JsonParser.parseString(json.replace("NOW", String.valueOf(System.currentTimeMillis()))));
    }

    @Test
    public void handoverShowsShiftTotalsAndHandsOverToLogin() throws Exception {
        openTab("系 统");
        // Two orders of this shift (one refunded), one from before the login and one of another user.
        add(data("orders"), "{orderId:'1',userId:1,orderTime:NOW,orderStatus:1,standardAmount:3000,activityAmount:200,"
                + "couponsAmount:500,actualAmount:2300,refundAmount:0,payments:[{paymentMethod:'2',amount:1000,status:1},"
                + "{paymentMethod:'3',amount:1300,authCode:'134567890123456789',status:1}]}");
        add(data("orders"), "{orderId:'2',userId:1,orderTime:NOW,orderStatus:1,standardAmount:1000,activityAmount:0,"
                + "couponsAmount:0,actualAmount:1000,refundAmount:1000,payments:[{paymentMethod:'1',amount:1000,status:2}]}");
        // orderTime 1 puts this order before the login, and the next order belongs to user 2; the
        // totals asserted below leave out both.
        add(data("orders"), "{orderId:'3',userId:1,orderTime:1,orderStatus:1,standardAmount:900,actualAmount:900,payments:[]}");
        add(data("orders"), "{orderId:'4',userId:2,orderTime:NOW,orderStatus:1,standardAmount:800,actualAmount:800,payments:[]}");
        // A recharge of 10000 fen plus a 1000 fen gift, shown below as 100.00 and 10.00 yuan.
        add(data("storedcardFlows"), "{customerId:501,cardFundAmount:10000,giftAmount:1000,paymentStatus:1,userId:1,createTime:NOW}");
        // Customer 503, created now by user 1, makes the 新增会员 count 1.
        add(data("customers"), "{customerId:503,customerMobile:'13900000003',creatorId:1,createTime:NOW}");

        tap(home, "交班");
        Activity handover = launch(nextStarted());
        assertEquals(HandoverActivity.class, handover.getClass());
        // The screen shows -- until its totals have loaded.
        waitFor(() -> !texts(handover).contains("--"));
        String shown = String.join(" ", texts(handover));
        assertTrue(shown, shown.contains("收银员： 店员小王 角色： 收银员"));
        // Only orders 1 and 2 count: 应收 3000 + 1000 = 4000 fen is 40.00, 实收 2300 + 1000 = 3300 is
        // 33.00, the refund is order 2's 1000, and the discount is 500 coupon + 200 activity =
        // 700. Including orders 3 and 4 would raise 应收 to 57.00.
        assertTrue(shown, shown.contains("门店： 城东一店 应收：40.00元 实收：33.00元 总退款：10.00元 优惠金额：7.00元（优惠券5.00元，活动折扣2.00元）"
                + " 现金： 10.00元 储值卡： 10.00元 微信： 13.00元 支付宝： 0.00元 新增会员： 1 会员充值： 100.00元 充值赠送： 10.00元"));
        // Handing over starts the login screen and leaves no current user.
        handover.findViewById(R.id.bt_handover).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(XUserManager.getInstance().getCurrentUser());
    }

    @Test
    public void openCashDrawerAfterConfirmSendsTheDrawerCommandToThePrinter() throws Exception {
        openTab("系 统");
        // Counts the earlier printer calls so only those made by this tap are compared.
        int calls = SunmiPrinterService.getPrintCalls().size();
        tap(home, "打开钱箱");
        confirm("确认打开钱箱？");
        List<String> printed = SunmiPrinterService.getPrintCalls();
        // The first commit left the raw drawer command empty.
        assertEquals(List.of("sendRAWData [[]]"), printed.subList(calls, printed.size()));
    }

    @Test
    public void updateDownloadsTheNewerVersionAndHandsItToTheInstaller() throws Exception {
        // The APK is written under external storage, so it has to report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openTab("系 统");
        JsonArray versions = seed("appVersions");
        // Removing index 1, the newer entry, leaves the server offering nothing beyond the
        // installed version, so the first check reports it is up to date.
        JsonObject newest = versions.remove(1).getAsJsonObject();
        tap(home, "系统更新");
        waitFor(() -> ShadowToast.getLatestToast() != null && "当前已经是最新版本".equals(toastText()));

        // Restoring the newer entry makes the second check offer it.
        versions.add(newest);
        tap(home, "系统更新");
        APPUpdateDialog dialog = updateDialog();
        // The dialog for this version hides its cancel button and leaves only OK.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_cancel).getVisibility());
        dialog.findViewById(R.id.bt_ok).performClick();
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands at download/<package>/maihaocai_2.apk under external storage, and the
        // archive's version.json carries versionCode 2.
        assertTrue(install.getData().getPath().endsWith("/download/" + home.getPackageName() + "/maihaocai_2.apk"));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/" + home.getPackageName() + "/maihaocai_2.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("version.json")).readAllBytes()).contains("\"versionCode\":2"));
        }
        // The home screen finishes once the installer is started.
        assertTrue(home.isFinishing());
    }

    /**
     * Shared by the three update tests: finds the shown update dialog and checks that it offers
     * v1.1.
     */
    private static APPUpdateDialog updateDialog() {
        APPUpdateDialog dialog = dialog(APPUpdateDialog.class);
        assertEquals("版本号：v1.1", ((TextView) dialog.findViewById(R.id.tv_app_version)).getText().toString());
        return dialog;
    }

    @Test
    public void dataSyncReloadsGoodsAndSaysWhenTheServerHasNone() throws Exception {
        openTab("系 统");
        // Renaming the first seeded good shows whether a sync really reloads goods, because the
        // new name then appears on the cashier tab.
        seed("goods").get(0).getAsJsonObject().addProperty("goodsSkuName", "有机菠菜");
        tap(home, "数据同步");
        assertEquals("数据同步成功", nextTip());
        tab(home, "收 银");
        waitShown(home, "有机菠菜");

        tab(home, "系 统");
        // An empty goods list from the server counts as a failed sync.
        this.<JsonObject>data("seed").add("goods", new JsonArray());
        tap(home, "数据同步");
        assertEquals("数据同步失败，请稍后再试", nextTip());
    }

    @Test
    public void aboutShowsVersionAndCopiesDeviceCode() throws Exception {
        openTab("系 统");
        tap(home, "关于");
        Activity about = launch(nextStarted());
        assertEquals(AboutActivity.class, about.getClass());
        // The version label is v, then the version name, then the version code in parentheses, all
        // taken from BuildConfig.
        assertTrue(texts(about).contains("v" + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + ")"));
        // Tapping the device number puts the unique device id into the clipboard's first item.
        about.findViewById(R.id.tv_device_no).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DevicesTypeHelper.getUniqueDeviceId(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sortingScaleSettingsUpdateOpensTheUpdateDialog() throws Exception {
        // These login arguments lead to ScaleFJHomeActivity, whose settings are a tab on the same
        // screen.
        Activity scale = launch(logInAs("ZQ_FJC", "1", "21"));
        assertEquals(ScaleFJHomeActivity.class, scale.getClass());
        waitShown(scale, "设置");
        tab(scale, "设置");
        tap(scale, "系统更新");
        updateDialog();
    }

    @Test
    public void labelScaleSettingsUpdateOpensTheUpdateDialog() throws Exception {
        // This login leads to ScaleJQActivity, whose settings open as a separate activity from
        // v_enter_setting once goods are shown.
        Activity scale = launch(logInAs("ZQ_PCC", "0", "11"));
        assertEquals(ScaleJQActivity.class, scale.getClass());
        waitShown(scale, "菠菜");
        tap(scale, R.id.v_enter_setting);
        Activity settings = launch(nextStarted());
        tap(settings, "系统更新");
        updateDialog();
    }
}
