/*
 * Exposes native methods to the page in a DWebView and keeps state that the page and the hosting
 * screen share. Bridge calls do their view work on the main looper and reach views only through
 * the ViewProvider, so one must be set for loadingHide to change anything. The go-back value and
 * the completion handlers keyed by request code are held here for the host to read and remove.
 */
package com.x.hybrid.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.hybrid.wendu.dsbridge.CompletionHandler;
import com.x.hybrid.wendu.dsbridge.DWebView;

import java.util.HashMap;

public class HybridClient {

    /**
     * Request code for the web file chooser; the host's onActivityResult matches it to answer the
     * page.
     */
    public static final int SELECT_FILE = 0x4AFD;

    private Activity mContext;

    private Handler mHandler;
    private HashMap<Integer, CompletionHandler> handlerMap = new HashMap<>();
    /**
     * A non-null value other than "0" makes the host's back arrow send it to the page's goBack
     * handler instead of navigating.
     */
    private Object goBackValue;

    private View loadingView;
    private ViewProvider viewProvider;

    public interface ViewProvider {
        TextView provideTitleView();

        TextView provideRightTextView();

        TextView provideRightTextView2();

        ImageView provideRightIcon();

        ImageView provideRightIcon2();

        View provideLoadingView();

        View provideTitleBarView();

        View provideGoBackView();

        DWebView provideWebView();

        View provideToastView();

        View provideRightMenu();
    }

    public HybridClient(Activity context) {
        this.mContext = context;
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    loadingHide(null, null);
                }
            }
        };
    }

    /**
     * web端调用获取token值
     */
    @JavascriptInterface
    public void getToken(Object msg, final CompletionHandler handler) {
        if (handler == null) return;
        handler.complete("token");
    }

    @JavascriptInterface
    public void loadingHide(Object msg, final CompletionHandler handler) {

        // Posted because bridge calls may arrive off the main thread, and views may change only on
        // it; the page's reply is sent after the view change.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Fetched on each call, since the field is cleared after hiding; with no provider
                // nothing is hidden, but the page still gets its reply.
                if (loadingView == null && viewProvider != null) {
                    loadingView = viewProvider.provideLoadingView();
                }
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    viewProvider.provideTitleView().setClickable(true);
                    viewProvider.provideRightIcon().setClickable(true);
                    viewProvider.provideRightTextView().setClickable(true);
                    loadingView.setVisibility(View.GONE);
                    loadingView = null;
                }
                if (handler != null) {
                    handler.complete("hide");
                }
            }
        });
    }

    public Object getGoBackValue() {
        return goBackValue;
    }

    public HybridClient setGoBackValue(Object goBackValue) {
        this.goBackValue = goBackValue;
        return this;
    }

    public CompletionHandler getCompletionHandler(int code) {
        return handlerMap.get(code);
    }

    public void removeCompletionHandler(int code) {
        handlerMap.remove(code);
    }

    public HybridClient setViewProvider(ViewProvider viewProvider) {
        this.viewProvider = viewProvider;
        return this;
    }
}
