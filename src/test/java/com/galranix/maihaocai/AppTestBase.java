package com.galranix.maihaocai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.ui.LoginActivity;
import com.x.xutils.XUserManager;
import com.x.xutils.XUtils;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import server.StubServer;

/**
 * Starts the backend stand-in on a free port that the app's base URL setting points at, fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static int port;
    protected StubServer server;

    @BeforeClass
    public static void pointAppAtServer() throws Exception {
        String url = System.getProperty("maihaocai.baseUrl");
        if (url == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + socket.getLocalPort() + "/";
            }
            System.setProperty("maihaocai.baseUrl", url);
        }
        port = Integer.parseInt(url.replaceAll(".*:(\\d+)/", "$1"));
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(port);
        server.start();
        XUserManager.getInstance().clearUserInfo(RuntimeEnvironment.getApplication());
        // A new process: this singleton holds DAOs of the previous test's database.
        ReflectionHelpers.setStaticField(HomeDataProvider.class, "instance", null);
    }

    @After
    public void stopServer() {
        // Answers still on their way would reach the next test's main looper and touch this test's views.
        OkHttpClient client = XUtils.getInstance().getOkHttpClient();
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        server.stop();
        // The sorting scale's reading is polled on a thread of its own, which would post into the next test.
        ScaleDataProvider.getInstance().EB_Disconnect();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Registers this device with the server as an equipment type at a seeded place (orgType "0" shop, "1" warehouse). */
    protected static void registerAs(String type, String orgType, String refRecordId) {
        boolean[] done = new boolean[1];
        HomeManager.registerDevice(type, DevicesTypeHelper.getUniqueDeviceId(), orgType, refRecordId, null, new ResponseCallback<HttpResultNew>() {
            @Override
            public void onSuccess(HttpResultNew result) {
                done[0] = result.isSuccess();
            }

            @Override
            public void onError(XException e) {
                throw new AssertionError(e.getDetailMessage());
            }
        });
        waitFor(() -> done[0]);
    }

    /** Opens the login screen, types the fields as a user would (code null: the captcha the server issued) and taps login. */
    protected LoginActivity logIn(String user, String password, String code) {
        // Storage was granted on this device earlier, so entering the home asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ReflectionHelpers.getField(login, "verifyUuid") != null);
        String issued = server.captchaCode(ReflectionHelpers.getField(login, "verifyUuid"));
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(code != null ? code : issued);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Taps the shown view with this text, as a finger would: the tap lands on its nearest clickable parent. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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

    /** The texts of the TextViews under the activity's window that are shown within the screen (not on pages beside it). */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, true);
        return texts;
    }

    /** The texts of the TextViews under a view (a fragment's or a dialog's) that are shown within the screen. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, true);
        return texts;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    protected static String toastText() {
        List<String> texts = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), texts, false);
        return String.join("", texts);
    }

    private static void collect(View view, List<String> texts, boolean onScreen) {
        if (onScreen && !view.isShown()) {
            return;
        }
        if (view instanceof TextView && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, onScreen);
            }
        }
    }
}
