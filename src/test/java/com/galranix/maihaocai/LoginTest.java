/*
 * Drives the login screen against the test server and checks where each login lands. A successful
 * login registers a device type and must open the matching home activity with its tabs and data
 * loaded. A refused or incomplete login must stay on the login screen and show a toast or an alert
 * with the server's text. logInToHome fails fast when the app routes to the wrong activity, and
 * refusal fails if any activity was started.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Presentation;
import android.view.Display;

import com.galranix.maihaocai.ui.HomeActivity;
import com.galranix.maihaocai.ui.LoginActivity;
import com.galranix.maihaocai.ui.ScaleFJHomeActivity;
import com.galranix.maihaocai.ui.ScaleJQActivity;
import com.google.gson.JsonObject;
import com.x.xutils.XUserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The store devices have landscape 1920x1080 screens, where every tab fits. */
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LoginTest extends AppTestBase {
    /**
     * These credentials are accepted by the server; the refusal tests build bad input from them by
     * appending to the password or by passing a captcha.
     */
    private static final String USER = "13800000000";
    private static final String PASSWORD = "DEV_PASSWORD_PLACEHOLDER";

    /** Logs in with the issued captcha on a device of this type and opens the home screen the app starts next. */
    private Activity logInToHome(String type, String orgType, String refRecordId, Class<?> home) throws Exception {
        // The class check runs before any waiting, so a wrong route fails here rather than as a
        // timeout on missing text.
        Activity activity = launch(logInAs(type, orgType, refRecordId));
        assertEquals(home, activity.getClass());
        return activity;
    }

    /** Waits for the server's answer to a refused login and returns the message of the dialog it shows. */
    private static String refusal() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A refused login must start nothing; getNextStartedActivity returns null when no intent
        // was queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void loginOnCashierShowsTabsAndGoods() throws Exception {
        Activity home = logInToHome("SM_SYC", "0", "11", HomeActivity.class);
        // Goods load after the tabs appear, so one goods name is awaited before the whole set is
        // checked; tab labels are matched with their inner spaces.
        waitFor(() -> texts(home).contains("菠菜"));
        assertTrue(texts(home).containsAll(List.of("店员小王", "收 银", "查 询", "会 员", "系 统", "蔬菜", "叶菜类", "生菜")));
    }

    @Test
    public void cashierWelcomesCustomersOnSecondDisplay() throws Exception {
        // The display is added before logging in so it already exists when the home screen opens;
        // the test then checks that the welcome presentation went to this display's id.
        int viceDisplay = ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        logInToHome("SM_SYC", "0", "11", HomeActivity.class);
        Presentation welcome = dialog(Presentation.class);
        assertEquals(viceDisplay, welcome.getDisplay().getDisplayId());
        assertEquals("欢迎光临城东一店！", text(welcome, R.id.tv_welcome));
    }

    @Test
    public void loginOnSortingScaleShowsTabsAndPurchaseBills() throws Exception {
        Activity home = logInToHome("ZQ_FJC", "1", "21", ScaleFJHomeActivity.class);
        waitFor(() -> texts(home).contains("蔬菜采购单-0001"));
        assertTrue(texts(home).containsAll(List.of("采购收货", "采购退货", "门店分货", "库存盘点", "仓库报损", "设置")));
        // Only bill 0001 may be listed for this login; 0002 must be left out, and no alert may
        // have been raised.
        assertFalse(texts(home).contains("水果采购单-0002"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginOnLabelScaleShowsGoods() throws Exception {
        Activity home = logInToHome("ZQ_PCC", "0", "11", ScaleJQActivity.class);
        waitFor(() -> texts(home).contains("菠菜"));
        assertTrue(texts(home).containsAll(List.of("东北大米5kg", "49.90元/袋", "打印标签")));
    }

    @Test
    public void logoutFromCashierSystemMenuReturnsToLoginAndClearsUser() throws Exception {
        Activity home = logInToHome("SM_SYC", "0", "11", HomeActivity.class);
        waitFor(() -> texts(home).contains("菠菜"));
        tab(home, "系 统");
        logOutFrom(home);
        // Logging out must also leave the stored access token empty, not just change the screen.
        assertEquals("", XUserManager.getInstance().getAccessToken(home));
    }

    @Test
    public void loginOnDeviceTypeTheAppLacksStaysOnLogin() {
        JsonObject type = new JsonObject();
        type.addProperty("equipmentTypeCode", "XX_NEW");
        // The new type is appended to the seed's equipment types before registering, so the server
        // knows it even though the app maps it to no home screen.
        this.<JsonObject>data("seed").getAsJsonArray("equipmentTypes").add(type);
        registerAs("XX_NEW", "0", "11");
        LoginActivity login = logIn(USER, PASSWORD, null);
        // The toast is polled for its exact text because the server's answer arrives
        // asynchronously.
        waitFor(() -> ShadowToast.getLatestToast() != null && toastText().equals("未找到对应的设备类型,请联系管理员"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyUserNameIsAskedForAndNotSent() {
        // An empty user name is caught before sending, so the toast is read at once without
        // waiting.
        LoginActivity login = logIn("", PASSWORD, null);
        assertEquals("请输入用户名", toastText());
        // The captcha is used up by any login the server receives.
        assertNotNull(server.captchaCode(ReflectionHelpers.getField(login, "verifyUuid")));
    }

    @Test
    public void wrongCaptchaIsRefusedWithServerMessage() {
        // A wrong captcha is passed here, where the other tests pass null.
        logIn(USER, PASSWORD, "x");
        assertEquals("验证码错误", refusal());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        logIn(USER, PASSWORD + "x", null);
        assertEquals("用户名或密码错误", refusal());
    }
}
