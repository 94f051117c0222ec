/*
 * OkHttp interceptor that picks the Authorization header of each request from its URL and checks
 * text responses for an expired token. Before each request it rereads the tokens from
 * XUserManager, so a token saved after the client was built is used on the next call. A text body
 * is read once and parsed as HttpResultNew. When the token has expired, the login activity is
 * started unless it is already on top. The text is then wrapped in a new response, so later code
 * can still read it.
 */
package com.x.xutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.util.GsonUtils;
import com.x.xutils.util.NetUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class XInterceptor implements Interceptor {
    private Context context;
    private static final int RETRY_TIMES = 3;
    protected String token;
    protected String access_token;
    protected String refresh_token;
    protected String tokenRefreshUrl;
    private XConfiguration configuration;

    public XInterceptor(XConfiguration config) {
        this.context = config.context;
        this.configuration = config;
        setDefaultParams();
    }

    private void setDefaultParams() {

        // The XUserManager getters return cached values and read storage only when the cached
        // value is empty.
        token = XUserManager.getInstance().getToken(context);
        access_token = XUserManager.getInstance().getAccessToken(context);
        refresh_token = XUserManager.getInstance().getRefreshToken(context);
        tokenRefreshUrl = configuration.tokenRefreshUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Called on every request, not only in the constructor, so tokens set or cleared after
        // this interceptor was created take effect.
        setDefaultParams();

        Request request = chain.request();
        HttpUrl originalUrl = request.url();

        Log.d("interceptor", originalUrl.toString());
        Request.Builder requestBuilder = request.newBuilder();
        // Branches are checked in order and the first match wins. Matching is by substring, so any
        // URL containing "sms" anywhere gets the fixed Basic header, even one that also contains
        // "login".
        if (originalUrl.toString().contains("sms")) {
            requestBuilder = request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Basic xxxx==");
        } else if (originalUrl.toString().contains("universal-fresh-service/captchaImage")) {
            requestBuilder = request.newBuilder()
                    .removeHeader("Authorization");
        } else if (originalUrl.toString().contains("universal-fresh-service/login")) {
            requestBuilder = request.newBuilder()
                    .removeHeader("Authorization");
        } else if (originalUrl.toString().endsWith(".apk")) {
            requestBuilder = request.newBuilder()
                    .removeHeader("Authorization");
        } else {
            // With an empty or null access token no Authorization header is added, and any header
            // the request already had stays.
            requestBuilder = request.newBuilder();
            if (!StringUtils.isEmpty(access_token)) {
                requestBuilder.addHeader("Authorization", "Bearer " + access_token);

            }
        }


        requestBuilder = addSign(requestBuilder);
        request = requestBuilder.build();
        Response response = chain.proceed(request);

        ResponseBody body = response.body();

        // Reading body.string() consumes the stream, so the same text is wrapped below in a new
        // ResponseBody with the original content type.
        if (NetUtils.isText(body.contentType())) {
            String bodyString = body.string();
            HttpResultNew hrn = GsonUtils.fromJson(bodyString, HttpResultNew.class);
            // When parsing gives null, the response is treated as not expired.
            boolean tokenExpire = hrn != null && hrn.isTokenExpired();
            if (tokenExpire) {
                try {
                    Class loginClass = XUtils.getInstance().getConfiguration().getLoginClass();
                    Activity topActivity = ActivityUtils.getTopActivity();
                    // Skips the redirect when the login screen is already on top, so repeated
                    // expired responses do not stack login activities.
                    if (topActivity.getClass() != loginClass) {
                        topActivity.startActivity(new Intent(context, configuration.getLoginClass()));
                        ToastUtils.showLong("账户过期，请重新登录");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
        }
        return response.newBuilder().build();
    }

    private Request.Builder addSign(Request.Builder builder) {
        return builder;
    }

    public static boolean isNewRefreshingToken = false;
}
