package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.helper.ScaleDataProvider;
import com.galranix.maihaocai.helper.ScanGunHelper;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.presenter.ScalePresenter;
import com.galranix.maihaocai.ui.LoginActivity;
import com.x.xutils.XUserManager;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.zqebsdk.zqebsdk;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.StubServer;

/**
 * Starts the backend stand-in on a free port that the app's base URL setting points at, fresh for each test, and works
 * the app's screens as a user would. A screen is an activity, a dialog or a view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static int port;
    protected StubServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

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
        // A new process: these singletons hold the previous test's database, member, scale and scan listeners.
        for (Class<?> type : new Class<?>[]{HomeDataProvider.class, VipUserLoginHelper.class, ScalePresenter.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(ScanGunHelper.class, "instance", new ScanGunHelper());
        // A debounced button blocks every other one until its time ends, which a test may not reach.
        ReflectionHelpers.setStaticField(ClickUtils.OnDebouncingClickListener.class, "mEnabled", true);
        zqebsdk.setWeight(0, 0, 0);
    }

    @After
    public void stopServer() {
        // Answers still on their way would reach the next test's main looper and touch this test's views.
        awaitAnswers();
        server.stop();
        // The screens close as the process ends; the label scale's polling then drops its readings.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // The scale's reading is polled on a thread of its own, which would post into the next test.
        ScaleDataProvider.getInstance().EB_Disconnect();
        // Glide keeps the application, its loads and its cache folders of this test.
        Glide.tearDown();
    }

    /** Runs the main looper, its clock advancing, until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the answers to the app's requests under way arrive, as a user waits for the screen to settle. */
    protected static void awaitAnswers() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the activity an intent names, as the system would. */
    protected <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        return this.<T>start(intent).get();
    }

    /** Launches the activity an intent names and returns what drives its life (pause, resume). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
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

    /** Registers the device as this type at a seeded place, logs the seeded staff user in and returns the home screen the app starts. */
    protected Intent logInAs(String type, String orgType, String refRecordId) {
        registerAs(type, orgType, refRecordId);
        logIn("13800000000", "DEV_PASSWORD_PLACEHOLDER", null);
        return nextStarted();
    }

    /** Logs out through the screen's 退出登录 and its confirmation: the login screen opens and the user is gone. */
    protected static void logOutFrom(Activity screen) {
        tap(screen, "退出登录");
        tap(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertNull(XUserManager.getInstance().getCurrentUser());
    }

    /** A field of the stand-in server (orders, customers, customerCoupons, packages, storedcardFlows, seed ...). */
    protected <T> T data(String name) {
        return ReflectionHelpers.getField(server, name);
    }

    private static View root(Object screen) {
        return screen instanceof View ? (View) screen : screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
    }

    /** Whether the view is shown, and in view where it is a pager's page (the pages beside the current one use the same ids). */
    private static boolean onScreen(View view) {
        if (!(view.getParent() instanceof ViewPager)) {
            return view.isShown();
        }
        ViewPager pager = (ViewPager) view.getParent();
        return view.isShown() && view.getRight() > pager.getScrollX() && view.getLeft() < pager.getScrollX() + pager.getWidth();
    }

    /** The first view under the screen that is shown and matches, depth first. */
    protected static View find(Object screen, Predicate<View> match) {
        return find(root(screen), match);
    }

    private static View find(View view, Predicate<View> match) {
        if (!onScreen(view)) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view with this text, or null. */
    protected static View find(Object screen, String text) {
        return find(screen, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    protected static boolean shown(Object screen, String text) {
        return find(screen, text) != null;
    }

    protected static void waitShown(Object screen, String text) {
        try {
            waitFor(() -> shown(screen, text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(screen));
        }
    }

    /** The shown view with this id, else the first one (shown or not) with it. */
    protected static View view(Object screen, int id) {
        View shown = find(screen, v -> v.getId() == id);
        return shown != null ? shown : root(screen).findViewById(id);
    }

    protected static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** Taps the shown view with this text, as a finger would. */
    protected static void tap(Object screen, String text) {
        View view = find(screen, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(screen));
        }
        click(view);
    }

    protected static void tap(Object screen, int id) {
        click(view(screen, id));
    }

    /** The tap lands on the view's nearest clickable parent; the app then answers. */
    protected static void click(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitAnswers();
    }

    /** Presses the keys of the screen's keypad (ids v_0 ... v_9, v_A ... v_Z, v_dot), one character each. */
    protected static void keys(Object screen, String keys) {
        for (char key : keys.toCharArray()) {
            tap(screen, RuntimeEnvironment.getApplication().getResources().getIdentifier(key == '.' ? "v_dot" : "v_" + key, "id",
                    RuntimeEnvironment.getApplication().getPackageName()));
        }
    }

    /** The scan gun types the code as key presses into the window in front. */
    protected static void scan(Object screen, String code) {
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

    /** Taps a tab of the screen: its pager slides to the tab's page as the screen draws, which finishes the scroll. */
    protected static void tab(Activity screen, String title) {
        tap(screen, title);
        View decor = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            decor.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Drags a finger down the list from its top. */
    protected static void pullDown(View list) {
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 800; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but not the view's end of it, which starts the refresh on a device.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(list, "mCircleView"), "onAnimationEnd");
    }

    /** Waits for the app to show a dialog of this type and returns the latest one. */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                found[0] = type.isInstance(shown) && shown.isShowing() ? shown : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits for the next alert dialog (tip or confirmation) and returns it; the ones before are forgotten. */
    protected static AlertDialog nextAlert() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return dialog;
    }

    /** The message of the next tip, which is then closed with its button. */
    protected static String nextTip() {
        AlertDialog dialog = nextAlert();
        String message = shadowOf(dialog).getMessage().toString();
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown()) {
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        } else {
            dialog.dismiss();
        }
        return message;
    }

    /** Confirms the next confirmation dialog, which asks this, with its positive button. */
    protected static void confirm(String message) {
        AlertDialog dialog = nextAlert();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The texts of the shown text views of some size under the screen. */
    protected static List<String> texts(Object screen) {
        List<String> texts = new ArrayList<>();
        collect(root(screen), texts, true);
        return texts;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    protected static String toastText() {
        List<String> texts = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), texts, false);
        return String.join("", texts);
    }

    private static void collect(View view, List<String> texts, boolean onScreen) {
        if (onScreen && !onScreen(view)) {
            return;
        }
        if (view instanceof TextView && (!onScreen || view.getWidth() > 0 && view.getHeight() > 0)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, onScreen);
            }
        }
    }
}
