/*
 * An OkHttp interceptor that, when showLog is set, writes each outgoing request and its response
 * to the Android error log under the configured tag. For the request it logs the tag, headers,
 * content type and text body; for the response it logs elapsed time, url, code, protocol, message,
 * headers and text body. intercept calls logForRequest before proceeding down the chain, and
 * logForRequest stores the start time in a thread-local that logForResponse reads once the call
 * returns on the same thread. A text response body is consumed by reading, so a new response
 * carrying a rebuilt body is returned. With showLog false, requests and responses pass through
 * unchanged.
 */
package com.x.xutils.network.log;

import android.text.TextUtils;
import android.util.Log;

import com.x.xutils.util.NetUtils;
import com.x.xutils.util.StringUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * XUtils 日志
 *
 */
@SuppressWarnings("ALL")
public class XLoggerInterceptor implements Interceptor {

    /**
     * The constant TAG.
     */
    public static final String TAG = "XUtils";
    private static final String KEY_JSON = "json";
    /**
     * Start time of the most recently logged request.
     */
    long time;
    /**
     * Start time of the request logged on the current thread. The elapsed time in
     * logForResponse is measured from it.
     */
    private final ThreadLocal<Long> startTime = new ThreadLocal<Long>();
    private String tag;
    private boolean showLog;

    /**
     * Instantiates a new X logger interceptor.
     *
     * @param tag the tag
     */
    public XLoggerInterceptor(String tag) {
        // The one-argument form leaves logging off, so the interceptor only forwards the chain.
        this(tag, false);
    }

    /**
     * Instantiates a new X logger interceptor.
     *
     * @param tag     the tag
     * @param showLog the show log
     */
    public XLoggerInterceptor(String tag, boolean showLog) {
        // A null or empty tag falls back to TAG, so every log line always has a non-empty tag.
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        this.showLog = showLog;
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (showLog) {
            logForRequest(request);
        }
        // logForRequest must run before proceed so the start time is set on this thread before
        // logForResponse subtracts it.
        Response originalResponse = chain.proceed(request);
        return showLog ? logForResponse(originalResponse) : originalResponse;
    }

    private Response logForResponse(Response response) throws IOException {
        Log.e(tag, "-----------------------response-----------------------");
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();

        // Elapsed time is now minus the thread-local start: a request logged at 1000 ms whose
        // response arrives at 1250 ms prints "time : 250 ms".
        Log.e(tag, "time : " + (new Date().getTime() - startTime.get()) + " ms");
        Log.e(tag, "url : " + clone.request().url());

        Log.e(tag, "code : " + clone.code());
        Log.e(tag, "protocol : " + clone.protocol());

        if (!TextUtils.isEmpty(clone.message()))
            Log.e(tag, "message : " + clone.message());
        Log.e(tag, "headers : " + clone.headers());

        if (!showLog) {
            return response;
        }
        ResponseBody body = clone.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                Log.e(tag, "responseBody's contentType : " + mediaType);
                // Non-text bodies are never read here, so a large file body reaches the caller
                // unconsumed.
                if (NetUtils.isText(mediaType)) {
                    // string() pulls the whole body into memory and exhausts the original stream.
                    String resp = body.string();
                    String str = StringUtils.formatJson(resp);
                    if (!clone.isSuccessful()) {
                        Log.e(tag, "responseBody's content : " + str);
                    } else {//status code is 200~300
                        if (resp.contains("errcode")) {//error , so show all content;
                            Log.e(tag, "responseBody's content : " + str);
                        } else {
                            Log.e(tag, "responseBody's content : " + str);
                        }
                    }
                    // the original body has been consumed, so rebuild it from the read content
                    body = ResponseBody.create(mediaType, resp);
                    Log.e(tag, "-----------------------response-----------------------");
                    // A fresh response is built around the rebuilt body; returning the original
                    // would hand callers an already drained body.
                    return response.newBuilder().body(body).build();
                } else {
                    Log.e(tag, "responseBody's content :  maybe [file part] , too large too print , ignored!");
                }
            }
        }
        return response;
    }

    private void logForRequest(Request request) {
        // Any exception thrown while logging is swallowed, so a logging failure never stops the
        // request from being sent.
        try {
            // The shared field is overwritten by every request, while the thread-local keeps each
            // thread's own start time.
            startTime.set(time = new Date().getTime());
            Headers headers = request.headers();

            Log.e(tag, "-----------------------request-----------------------");
            Log.e(tag, "request: "+request.tag());
            if (headers != null && headers.size() > 0) {
                Log.e(tag, "headers : " + headers.toString());
            }
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    Log.e(tag, "requestBody's contentType : " + mediaType.toString());
                    if (NetUtils.isText(mediaType)) {
                        Log.e(tag, "requestBody's content : " + bodyToString(request));
                    } else {
                        Log.e(tag, "requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
            Log.e(tag, "-----------------------request-----------------------");
        } catch (Exception e) {
        }
    }

    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            // The body is written into an in-memory Buffer and decoded as UTF-8; on IOException a
            // fixed placeholder string is logged instead.
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }
}
