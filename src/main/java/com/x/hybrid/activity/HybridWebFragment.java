/*
 * Shows a web page in a DWebView inside a titled fragment and links it to native controls through
 * HybridClient. setTitleName reads the HybridActivityParams argument into url, title and flags,
 * which initView then needs to configure the web view, register the bridge object, wire the title
 * bar buttons and load the url. Page, progress and error callbacks keep the shared flags
 * isLoadingWB and isError; loadWebFinish turns them into the error view, and reloadWB checks them
 * before reloading on a tap or a regained connection. Back presses, lifecycle changes and menu
 * taps are passed to the page as named bridge handlers, and file-chooser results return through
 * onActivityResult.
 */
package com.x.hybrid.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.x.hybrid.R;
import com.x.hybrid.model.HybridActivityParams;
import com.x.hybrid.wendu.dsbridge.CompletionHandler;
import com.x.hybrid.wendu.dsbridge.DWebView;
import com.x.xutils.activity.base.BaseTitleFragment;
import com.x.xutils.log.XLog;

import org.greenrobot.eventbus.EventBus;

public class HybridWebFragment extends BaseTitleFragment implements HybridClient.ViewProvider, DWebView.MethodErrorListener {

    private DWebView webView;

    private View loadingView, ivClose, errorView, toastView;
    private TextView tvClose, tvClear, tvCopy;
    private TextView tvTip;
    private ImageView ivLoading, ivRefresh;
    private View console;

    private String defaultTitle;
    private String url;
    private boolean showLoading;
    private boolean readTitle = true;
    private boolean showTitleBar = false;
    private boolean hasBackIcon = true;

    private HybridClient hybridClient;
    private ProgressBar progressBar;

    private HybridActivityParams params;
    /**
     * Set by main-frame load errors and cleared only by reloadWB and reload; loadWebFinish shows
     * the error view while it is true.
     */
    private boolean isError = false;
    /**
     * True from onPageStarted until loadWebFinish runs.
     */
    private boolean isLoadingWB = false;
    private Activity activity;
    private TextView tvConsole;
    /**
     * Callback of the one file-chooser request in flight; it is answered and cleared in
     * onActivityResult, or answered with null when a newer request replaces it.
     */
    private ValueCallback<Uri[]> uploadMessage;

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_web_hybrid;
    }

    @Override
    public void initView() {

        webView = findView(R.id.bridge_view);
        loadingView = findView(R.id.loading_view);
        ivClose = findView(R.id.iv_close);

        errorView = findView(R.id.rl_error);
        toastView = findView(R.id.view_toast);

        console = findView(R.id.ll_console);
        tvConsole = findView(R.id.tv_console);
        tvClear = findView(R.id.tv_clear);
        tvClose = findView(R.id.tv_close);
        tvCopy = findView(R.id.tv_copy);
        ivLoading = findView(R.id.iv_loading);
        tvTip = findView(R.id.tv_tip);
        ivRefresh = findView(R.id.iv_refresh);
        ivRefresh.setColorFilter(ColorUtils.getColor(R.color.x_colorPrimary));

        XLog.e("内核版本号: " + QbSdk.getTbsVersion(getActivity()));

        activity = getActivity();
        WebSettings webSettings = webView.getSettings();
        // 优先使用缓存：
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 AppCache 与 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setMethodErrorListener(this);
        // The bridge object is registered with a null namespace and then given this fragment as
        // its ViewProvider, so its loadingHide can reach the views found above.
        hybridClient = new HybridClient(activity);
        webView.addJavascriptObject(hybridClient, null);
        hybridClient.setViewProvider(this);
        final long[] mWebLoadStart = new long[1];

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page starts with no go-back value, so one left by the previous page
                // cannot take over the back arrow.
                isLoadingWB = true;
                if (hybridClient != null) {
                    hybridClient.setGoBackValue(null);
                }
                super.onPageStarted(view, url, favicon);
                mWebLoadStart[0] = System.currentTimeMillis();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open a dialer activity instead of loading; true is returned even when
                // no app takes the intent, so the web view never tries to load the link itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        XLog.e("WB-no activity for tel link");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("net error", "1");
                XLog.e("WB-onReceivedError(6.0以下执行)");
                // On this older callback every code except -6 marks the page failed, whichever
                // resource failed.
                if (-6 != errorCode) {
                    isError = true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.i("net error", "1");
                XLog.e("WB-onReceivedError(6.0以上执行)");
                // -1 is the fallback when no error object arrives and, like -6, does not count;
                // only main-frame failures set isError, so a broken image or script leaves the
                // page visible.
                int errorCode = -1;
                if (webResourceError != null) {
                    errorCode = webResourceError.getErrorCode();
                }
                if (-6 != errorCode && -1 != errorCode
                        && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    isError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                XLog.e("WB-onReceivedHttpError");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                XLog.e("WB-onReceivedSslError");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                XLog.e("WB-onPageFinished");
                // Progress 100 also calls loadWebFinish; running it twice only repeats the same
                // flag and visibility changes.
                loadWebFinish();
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvConsole.setText("");
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                console.setVisibility(View.GONE);
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copyContent = tvConsole.getText().toString();
                // An empty console gives a toast instead of putting empty text on the clipboard.
                if (TextUtils.isEmpty(copyContent)) {
                    ToastUtils.showShort("控制台日志为空");
                } else {
                    if (getActivity() == null) return;
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData data = ClipData.newPlainText("Label", copyContent);
                    if (cm != null) {
                        cm.setPrimaryClip(data);
                        ToastUtils.showShort("复制成功");
                    }
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title is used only when the params gave none.
                if (TextUtils.isEmpty(defaultTitle)) {
                    tvTitle.setText(title);
                }
                if (ivClose != null) {
                    // Close appears only when the page has history and the back arrow is visible,
                    // since back then moves within the page and close is the way to leave the
                    // screen.
                    if (webView != null && webView.canGoBack() && ivLeft.getVisibility() == View.VISIBLE) {
                        ivClose.setVisibility(View.VISIBLE);
                    } else {
                        ivClose.setVisibility(View.GONE);
                    }
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress 100 ends the load; smaller values show the bar again, so it reappears
                // for a later navigation after loadWebFinish hid it.
                if (i == 100) {
                    loadWebFinish();
                } else {
                    if (progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (console != null) {
                    console.getVisibility();
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // make sure there is no existing message
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // SELECT_FILE routes the result to onActivityResult; if no app handles the
                    // intent, the stored callback is dropped and false tells the web view no
                    // chooser opened.
                    startActivityForResult(intent, HybridClient.SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }
        });

        String userAgent = webView.getSettings().getUserAgentString();
        // Marker the page can find in its user agent; reload appends it again when it is missing.
        webView.getSettings().setUserAgentString(userAgent + ";caiguanjia_xxn");
        DWebView.setWebContentsDebuggingEnabled(false);
        // url was filled by setTitleName, and params below must be non-null, so that method must
        // have run before initView.
        webView.loadUrl(url);
        tvTip.setText(String.format("%s", url));

        XLog.e(params.toString());

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        initCallHandler();

        if (!hasBackIcon) {
            // Hiding the arrow keeps its click listener, so the system back key still works
            // through onBackPressed.
            ivLeft.setVisibility(View.GONE);
        }
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A go-back value other than "0" is sent to the page's goBack handler once and
                // then cleared, so the next tap navigates natively. Example: value "1" gives
                // goBack("1"); null or "0" goes back in web history, or finishes the activity when
                // there is none.
                if (hybridClient.getGoBackValue() != null && !"0".equals(hybridClient.getGoBackValue())) {
                    if (webView != null) {
                        webView.callHandler("goBack", new Object[]{hybridClient.getGoBackValue()}, null);
                        if (hybridClient != null) {
                            hybridClient.setGoBackValue(null);
                        }
                    }
                } else {
                    KeyboardUtils.hideSoftInput(activity);
                    // An open loading overlay is hidden first so it does not stay over the
                    // previous page.
                    if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                        hybridClient.loadingHide(null, null);
                    }

                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }

                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getActivity());
                getActivity().finish();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is a tap-to-retry target; reloadWB reloads only while an error or
                // a load is pending.
                reloadWB();
            }
        });
        // Built in code and added as a child of the web view, full width and 7 pixels tall;
        // loadWebFinish and onProgressChanged use this bar, so it must exist before any page
        // callback arrives.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 7));
        webView.addView(progressBar);
    }

    /**
     * Ends a load: clears the loading flag, hides the progress bar and the loading image, and
     * shows the error view only when an error callback set isError.
     */
    private void loadWebFinish() {
        isLoadingWB = false;
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        if (ivLoading != null) {
            ivLoading.setVisibility(View.GONE);
        }
    }

    private void initCallHandler() {
        if (webView == null) return;
        // Right-menu taps notify the page through the optionMenuClick and optionMenu2Click
        // handlers, with no arguments and no reply expected.
        rlRightMenuL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.callHandler("optionMenuClick", null, null);
            }
        });
        rlRightMenuR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.callHandler("optionMenu2Click", null, null);
            }
        });
    }


    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers acts on every web view in the process, not only this one, so onResume
            // must call resumeTimers; the page hears about it through its pause handler.
            this.webView.pauseTimers();
            webView.onPause();
            Log.d("hybrid", "onPause");
            this.webView.callHandler("pause", null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
            Log.d("hybrid", "onresume");
            webView.callHandler("resume", null, null);
        }
    }

    @Override
    protected void setTitleName(TextView tvTitleArg) {
        // Reads what newInstance stored, so the fragment must be created through it or
        // getArguments() is null. Without params, url stays null and the title bar stays hidden,
        // since showTitleBar defaults to false.
        params = (HybridActivityParams) getArguments().getSerializable("activity_params");

        if (params != null) {
            showTitleBar = params.isHasTitleBar();
            hasBackIcon = params.isHasBackIcon();
            defaultTitle = params.getTitle();
            url = params.getUrl();
            HybridActivityParams.Params subParams = params.getParams();
            if (subParams != null) {
                showLoading = subParams.isShowLoading();
            }
        }

        rlTitle.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(defaultTitle)) {
            tvTitleArg.setText(defaultTitle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A stored bridge handler for this request code is looked up and then dropped once its
        // result arrives.
        CompletionHandler h = hybridClient.getCompletionHandler(requestCode);
        if (requestCode == HybridClient.SELECT_FILE) {
            if (uploadMessage != null) {
                // Answered on every result, cancel included, then cleared so a later result cannot
                // answer it twice.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }
        if (h != null) {
            hybridClient.removeCompletionHandler(requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        if (webView != null) {
            // Callbacks are detached before destroy so no page event reaches this fragment after
            // its views go; nulling the field makes onPause, onResume, reloadWB, reload and
            // tryGoBack skip the web view.
            webView.clearCache(true);
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }


    /**
     * Arguments are stored under "activity_params", the key setTitleName reads back.
     */
    public static HybridWebFragment newInstance(HybridActivityParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_params", params);
        HybridWebFragment hybridWebFragment = new HybridWebFragment();
        hybridWebFragment.setArguments(bundle);
        return hybridWebFragment;
    }


    public void onBackPressed() {
        if (ivLeft != null) {
            // The system back key takes the same path as the back arrow, even when the arrow is
            // hidden.
            ivLeft.performClick();
        }
    }


    /**
     * ViewProvider methods hand HybridClient views from the base title bar and from this fragment;
     * the ones found in initView are null until it runs.
     */
    @Override
    public TextView provideTitleView() {
        return tvTitle;
    }

    @Override
    public TextView provideRightTextView() {
        return tvRight;
    }

    @Override
    public TextView provideRightTextView2() {
        return tvRight2;
    }

    @Override
    public ImageView provideRightIcon() {
        return ivRight;
    }

    @Override
    public ImageView provideRightIcon2() {
        return ivRight2;
    }

    @Override
    public View provideLoadingView() {
        return loadingView;
    }

    @Override
    public View provideTitleBarView() {
        return rlTitle;
    }

    @Override
    public View provideGoBackView() {
        return ivLeft;
    }

    @Override
    public DWebView provideWebView() {
        return webView;
    }

    @Override
    public View provideToastView() {
        return toastView;
    }

    @Override
    public View provideRightMenu() {
        return rlRightMenuR;
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        super.onConnected(networkType);
        // A regained connection reloads only if the page failed or was still loading.
        reloadWB();
    }

    private void reloadWB() {
        if (webView == null) return;
        if (isError || isLoadingWB) {
            isError = false;
            reload();
        }
    }

    /**
     * Clears the error flag and restores the user-agent marker before reloading. Example: a user
     * agent already ending in ";caiguanjia_xxn" is left as is, and one without it gets that suffix
     * appended.
     */
    public void reload() {
        if (webView != null) {
            if (isError) {
                isError = false;
            }
            String userAgent = webView.getSettings().getUserAgentString();
            if (userAgent == null || !userAgent.contains("caiguanjia_xxn")) {
                webView.getSettings().setUserAgentString(userAgent + ";caiguanjia_xxn");
            }
            webView.reload();
        }
    }

    @Override
    public void onMethodInvokeError(int i) {
        Log.e("hybrid", "MethodInvokeError");
        Toast.makeText(getActivity(), "版本不兼容，请升级到最新版本", Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes back in web history when possible and reports whether it did, so a caller can fall back
     * to its own handling; unlike the back arrow it ignores the go-back value and never finishes
     * the activity.
     */
    public boolean tryGoBack(){
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
