/*
 * Checks the debug screen reached by long-pressing the cashier home's logo, and the web page it
 * opens. One test enters a served URL and opens it through the hybrid route, rebuilding ARouter's
 * navigation by hand from the generated route tables. It then drives the page's JavaScript bridge
 * and link handling. The other test walks the debug buttons that show a dialog, write, read and
 * clear a cart file, read the cart table and print, comparing printer calls only from the count
 * taken before its taps.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$maihaocai;
import com.galranix.maihaocai.debug.TestActivity;
import com.galranix.maihaocai.greendao.ItemShopCartDao;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.x.hybrid.activity.WebActivity;
import com.x.hybrid.wendu.dsbridge.DWebView;
import com.x.xutils.config.XRouter;
import com.x.xutils.helper.InitManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The debug screen behind a long press on the cashier home's logo, and the in-app web page it opens. */
public class WebPageAndDebugScreenTest extends CashierTestBase {

    /** Logs in on a cashier at shop 11 and, once its goods have loaded, long-presses the home screen's logo. */
    private TestActivity openDebugScreen() throws Exception {
        openHome();
        home.findViewById(R.id.rv_logo).performLongClick();
        // The long press starts TestActivity, which launch brings up from the recorded intent.
        return launch(nextStarted());
    }

    @Test
    public void openH5FromDebugScreenRoutesToWebActivityShowingServedPageWithBridge() throws Exception {
        ARouter.getInstance(); // throws until ARouter.init has run
        assertTrue(InitManager.aRouter);
        TestActivity debug = openDebugScreen();
        // The page is served on the local port the base class holds, at /h5/shop/11.
        String url = "http://127.0.0.1:" + port + "/h5/shop/11";
        ((EditText) debug.findViewById(R.id.et_h5)).setText(url);
        // Clears earlier toasts so the null check below sees only what this tap showed.
        ShadowToast.reset();
        tap(debug, "打开H5");
        // XRouter no longer stops at "路由正在初始化，请稍候…"; ARouter's own table is empty here (see README).
        assertNull(ShadowToast.getLatestToast());

        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Loads the generated root table as group name to group class, then the hybrid group's
        // routes as path to RouteMeta, giving the activity class the web route points at.
        new ARouter$$Root$$maihaocai().loadInto(groups);
        Map<String, RouteMeta> routes = new HashMap<>();
        groups.get("hybrid").getConstructor().newInstance().loadInto(routes);
        // ARouter starts an activity route with the postcard's extras.
        Intent intent = new Intent(debug, routes.get(XRouter.HYBRID_WEB_ACTIVITY).getDestination())
                .putExtras(ARouter.getInstance().build(XRouter.HYBRID_WEB_ACTIVITY).withString(XRouter.ROUTER_PARAM, url).getExtras());
        // setup takes the activity through create, start and resume, which loads the URL into the
        // bridge's WebView.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = (WebView) ((DWebView) web.findViewById(com.x.hybrid.R.id.bridge_view)).getView();
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());

        // What the page's script does: _dsbridge.call('getToken','{}','onToken') reaches HybridClient.
        Object bridge = shadow.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        // setAccessible lets the reflective call through whatever the bridge class's own access
        // is.
        call.setAccessible(true);
        call.invoke(bridge, "getToken", "{}", "onToken");
        // Idling the main looper runs the posted evaluation of the callback.
        shadowOf(Looper.getMainLooper()).idle();
        // The named callback is applied with the arguments "token" and true.
        assertEquals("onToken.apply(null,[\"token\",true])", shadow.getLastEvaluatedJavascript());

        // The page's client claims a tel: link and starts an activity for it instead of loading it
        // in the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086"));
        assertEquals("tel:10086", nextStarted().getDataString());
    }

    @Test
    public void debugScreenShowsUpdateDialogMovesCartBetweenFileAndTableAndReachesPrinter() throws Exception {
        TestActivity debug = openDebugScreen();
        tap(debug, "对话框");
        // The 对话框 button shows the new-version dialog, and 取消 dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog, "检测到新版本 "));
        tap(dialog, "取消");
        assertFalse(dialog.isShowing());

        tap(debug, "写文件");
        // The write is awaited through its 写入成功 toast.
        waitFor(() -> ShadowToast.getLatestToast() != null && "写入成功".equals(toastText()));
        tap(debug, "读文件");
        // 读文件 loads the file into the cart table: 100 rows, with key 99 named good-99.
        ItemShopCartDao dao = CusApplication.getInstance().getDaoSession().getItemShopCartDao();
        assertEquals(100, dao.count());
        assertEquals("good-99", dao.load("99").getName());
        tap(debug, "清空文件");
        // filePath is a private field of the debug screen, read by reflection to check that 清空文件
        // deleted the file.
        assertFalse(new File((String) ReflectionHelpers.getField(debug, "filePath")).exists());
        // Clears the log so only 读数据库's lines are counted: one readFromDB line per row, 100 in
        // all.
        ShadowLog.clear();
        tap(debug, "读数据库");
        assertEquals(100, ShadowLog.getLogsForTag("XLog").stream().filter(log -> log.msg.startsWith("readFromDB: ")).count());

        // Counts earlier printer calls so only the two taps below are compared: the print test's
        // bitmap, barcode and line feeds, then the drawer's raw command.
        int printed = SunmiPrinterService.getPrintCalls().size();
        tap(debug, "商米打印");
        tap(debug, "商米钱箱");
        List<String> calls = SunmiPrinterService.getPrintCalls();
        // The drawer command is a literal the first commit left empty.
        assertEquals(List.of("printBitmap [192x192]", "lineWrap [1]", "setAlignment [1]", "printBarCode [01234567890123456, 8, 162, 2, 2]",
                "lineWrap [6]", "sendRAWData [[]]"), calls.subList(printed, calls.size()));
    }
}
