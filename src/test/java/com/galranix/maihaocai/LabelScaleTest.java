package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.helper.PrintLabelSettingHelper;
import com.galranix.maihaocai.model.ParseQRCodeBean;
import com.galranix.maihaocai.model.PrePackageInstancesBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.presenter.ScalePresenter;
import com.galranix.maihaocai.ui.LoginActivity;
import com.galranix.maihaocai.ui.PrintLabelSettingActivity;
import com.galranix.maihaocai.ui.ScaleJQActivity;
import com.galranix.maihaocai.ui.ScaleJQSettingActivity;
import com.x.xutils.XUserManager;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.zqebsdk.zqebsdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.function.Consumer;

import woyou.aidlservice.jiuiv5.LabelPrinterService;

/** The prepack label scale at shop 11 on the store devices' landscape 1920x1080 screen. */
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LabelScaleTest extends AppTestBase {
    private ActivityController<ScaleJQActivity> scale;

    /** Registers the device as this type, logs in and opens the label scale with the goods shown. */
    private ScaleJQActivity open(String type) throws Exception {
        registerAs(type, "0", "11");
        logIn("13800000000", "DEV_PASSWORD_PLACEHOLDER", null);
        scale = Robolectric.buildActivity(ScaleJQActivity.class, nextStarted()).setup();
        ScaleJQActivity home = scale.get();
        waitFor(() -> texts(home).contains("菠菜"));
        return home;
    }

    /** Leaves the screen, so its scale polling stops handing on readings. */
    @After
    public void closeScale() {
        if (scale != null) {
            scale.pause().stop().destroy();
        }
    }

    @Test
    public void weighPriceRepriceAndPrintLabelOnZqScale() throws Exception {
        zqebsdk.setWeight(0, 1.25, 0);
        ScaleJQActivity home = open("ZQ_PCC");
        pick(home, "BC");
        waitFor(() -> texts(home).containsAll(List.of("4.50元", "4.00元", "11.25元", "10.00元")));
        zqebsdk.setWeight(0, 1.5, 0);
        waitFor(() -> texts(home).containsAll(List.of("13.50元", "12.00元")));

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
        LabelPrinterService printer = Robolectric.setupService(LabelPrinterService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("woyou.aidlservice.jiuiv5", LabelPrinterService.class.getName()), printer.onBind(null));
        ReflectionHelpers.setStaticField(ScalePresenter.class, "instance", null);
        zqebsdk.setWeight(0, 0.8, 0);
        ScaleJQActivity home = open("YA_PCC");
        assertTrue(home.findViewById(R.id.bt_ya_tare).isShown());
        pick(home, "BC");
        waitFor(() -> texts(home).containsAll(List.of("0.800Kg", "7.20元", "6.40元")));
        assertEquals("1.6 7.20", String.join(" ", labelTexts(printLabel(home), R.id.tv_goods_weight, R.id.tv_instance_standard_price)));

        int fed = LabelPrinterService.getFedLabels();
        click(home, R.id.v_feed_label);
        assertEquals(fed + 1, LabelPrinterService.getFedLabels());
        click(home, R.id.bt_ya_tare);
        waitFor(() -> texts(home).contains("0.000Kg"));
    }

    @Test
    public void operateScaleTareClearTareNetAndZero() throws Exception {
        zqebsdk.setWeight(0, 1, 0);
        ScaleJQActivity home = open("ZQ_PCC");
        waitFor(() -> reading(home).equals("1.000kg 0.000kg 1.000Kg"));
        ((EditText) home.findViewById(R.id.etTare)).setText("0.2");
        click(home, R.id.ButSetTare);
        waitFor(() -> reading(home).equals("0.800kg 0.200kg 0.800Kg"));
        click(home, R.id.ButClearTare);
        waitFor(() -> reading(home).equals("1.000kg 0.000kg 1.000Kg"));
        click(home, R.id.ButNetweight);
        waitFor(() -> reading(home).equals("0.000kg 1.000kg 0.000Kg"));
        click(home, R.id.ButSetZero);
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
        click(home, R.id.v_enter_setting);
        scale.pause();
        Activity settings = launch(nextStarted());
        tap(settings, "标签设置");
        PrintLabelSettingActivity labelSettings = launch(nextStarted());
        click(labelSettings, R.id.rb_unit_kg);
        click(labelSettings, R.id.cb_qrcode);
        click(labelSettings, R.id.cb_vip_price);
        assertTrue(texts(labelSettings).contains("公斤"));
        assertFalse(labelSettings.findViewById(R.id.iv_qr_code).isShown());
        assertFalse(labelSettings.findViewById(R.id.ll_vip_price).isShown());
        assertTrue(labelSettings.findViewById(R.id.ll_valid_date).isShown());
        PrintLabelSettingHelper stored = PrintLabelSettingHelper.getInstance();
        assertEquals(1, stored.getScaleUnit());
        assertFalse(stored.isShowGoodsQrCode() || stored.isShowGoodsVipPrice());
        assertTrue(stored.isShowGoodsValidDate() && stored.isShowGoodsCode());

        scale.resume();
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
        type(home, "BC");
        assertEquals(1, grid.getAdapter().getItemCount());
        click(home, R.id.v_enter_setting);
        Activity settings = launch(nextStarted());
        tap(settings, "数据同步");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("数据同步成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(6, grid.getAdapter().getItemCount());

        tap(settings, "退出登录");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(XUserManager.getInstance().getCurrentUser());
    }

    @Test
    public void printWithoutGoodsOrStableWeightIsRefused() throws Exception {
        zqebsdk.setWeight(1, 0.5, 0);
        ScaleJQActivity home = open("ZQ_PCC");
        click(home, R.id.v_ok);
        assertEquals("未选中商品，请先选择商品再进行打印", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        waitFor(() -> texts(home).contains("重量稳定中……"));
        pick(home, "BC");
        click(home, R.id.v_ok);
        assertEquals("电子秤重量稳定中……", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(home.findViewById(R.id.v_pay_price_info).isShown());
    }

    @Test
    public void issuedPackageIsFoundByCashierScan() throws Exception {
        ScaleJQActivity home = open("ZQ_PCC");
        pick(home, "DM");
        waitFor(() -> texts(home).contains("49.90元"));
        String code = labelTexts(printLabel(home), R.id.tv_qr_code_id)[0];

        ParseQRCodeBean parsed = answer(cb -> HomeManager.parsingQrcode(code, cb));
        assertEquals("2", parsed.getQrcodeType());
        PrePackageInstancesBean instance = answer(cb -> HomeManager.selectPrePackageInstancesVoById(parsed.getIds(), cb));
        assertEquals(Long.valueOf(1005), instance.getGoodsSkuId());
        assertEquals("1", instance.getGoodsCount());
        assertEquals(Long.valueOf(4990), instance.getInstanceStandardPrice());
        assertEquals(TimeUnit.DAYS.toMillis(365), instance.getExpirationDate() - instance.getPackageTime());
    }

    /** Types the shorthand code on the keypad and taps the one goods tile it leaves. */
    private static void pick(ScaleJQActivity home, String code) {
        type(home, code);
        RecyclerView grid = home.findViewById(R.id.rv_goods_grid);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
    }

    private static void type(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            click(activity, activity.getResources().getIdentifier("v_" + key, "id", activity.getPackageName()));
        }
    }

    /** Taps the print button and returns the label the dialog shows once the server issued the package. */
    private static View printLabel(Activity home) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(home, R.id.bt_print_label);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.container_print) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.container_print);
    }

    private static String[] labelTexts(View label, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) label.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Sends a request through the app's network layer and returns the data of its successful answer. */
    private static <T> T answer(Consumer<ResponseCallback<HttpResultNew<T>>> request) {
        Object[] data = new Object[1];
        request.accept(new ResponseCallback<HttpResultNew<T>>() {
            @Override
            public void onSuccess(HttpResultNew<T> result) {
                data[0] = result.getData();
            }

            @Override
            public void onError(XException e) {
                throw new AssertionError(e.getDetailMessage());
            }
        });
        waitFor(() -> data[0] != null);
        @SuppressWarnings("unchecked") T t = (T) data[0];
        return t;
    }
}
