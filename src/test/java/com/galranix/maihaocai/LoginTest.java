package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galranix.maihaocai.ui.HomeActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {
    private static final String USER = "13800000000";
    private static final String PASSWORD = "DEV_PASSWORD_PLACEHOLDER";

    /** Logs in with the issued captcha and opens the home screen the app starts next. */
    private Activity logInToHome() throws Exception {
        logIn(USER, PASSWORD, null);
        Intent next = nextStarted();
        return launch(next);
    }

    @Test
    public void loginOnCashierShowsTabsAndGoods() throws Exception {
        registerAs("SM_SYC", "0", "11");
        Activity home = logInToHome();
        assertEquals(HomeActivity.class, home.getClass());
        waitFor(() -> texts(home).contains("菠菜"));
        assertTrue(texts(home).containsAll(java.util.List.of("收 银", "查 询", "会 员", "系 统")));
    }
}
