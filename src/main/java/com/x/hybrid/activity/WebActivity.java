/*
 * Screen that hosts a single HybridWebFragment, started either through the static start helpers
 * with HybridActivityParams or with a router_param string extra. initView turns either input into
 * params, creates the fragment and places it in R.id.container, finishing at once if none was
 * made; back presses and activity results are then passed on to that fragment.
 */
package com.x.hybrid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.x.hybrid.R;
import com.x.hybrid.model.HybridActivityParams;
import com.x.xutils.activity.base.BaseXActivity;
import com.x.xutils.config.XRouter;

@Route(path = XRouter.HYBRID_WEB_ACTIVITY)
public class WebActivity extends BaseXActivity {

    private static final String TAG = "WebActivity";

    @Override
    public int getViewByXml() {
        return R.layout.activity_web;
    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    public static void start(Context context, String url) {
        // Wraps a bare url in otherwise default params.
        start(context, new HybridActivityParams().setUrl(url));
    }

    private HybridWebFragment webFragment;

    public static void start(Context context, HybridActivityParams params) {

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("activity_params", params);
        context.startActivity(intent);

        // After the new screen starts, the caller is finished only when the params ask for
        // closeCurrentWindow and the context is an Activity.
        if (params != null) {
            HybridActivityParams.Params subParams = params.getParams();
            if (subParams != null) {
                if (subParams.isCloseCurrentWindow() && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    public static void start(Context context, Bundle bundle) {

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // Same rule for a Bundle, reading the params back under "activity_params", the key
        // HybridWebFragment also uses.
        HybridActivityParams params = (HybridActivityParams) bundle.getSerializable("activity_params");
        if (params != null) {
            HybridActivityParams.Params subParams = params.getParams();
            if (subParams != null) {
                if (subParams.isCloseCurrentWindow() && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    @Override
    public void initView() {
        KeyboardUtils.fixAndroidBug5497(this);

        HybridActivityParams params;
        String urlScheme = getIntent().getStringExtra("router_param");
        // A router_param string wins and becomes the whole url with default params; otherwise the
        // serialized params extra is used.
        if (!TextUtils.isEmpty(urlScheme)) {
            params = new HybridActivityParams();
            params.setUrl(urlScheme);
            if (!dealCustomRouter(this, params)) {
                webFragment = HybridWebFragment.newInstance(params);
            }
        } else {
            params = (HybridActivityParams) getIntent().getSerializableExtra("activity_params");
            if (!dealCustomRouter(this, params)) {
                webFragment = HybridWebFragment.newInstance(params);
            }
        }

        if (webFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, webFragment).commit();
        } else {
            finish();
        }
    }

    private static boolean dealCustomRouter(Context context, HybridActivityParams params) {
        // Always false, so both paths create the web fragment and the finish() branch below is not
        // reached.
        return false;
    }

    @Override
    public void initData() {
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back is handled entirely by the fragment, which moves within the
        // page or finishes the activity.
        if (webFragment != null) {
            webFragment.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed straight to the fragment, which matches it by request code.
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
