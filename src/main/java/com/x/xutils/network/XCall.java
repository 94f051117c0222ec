/*
 * Wraps a Retrofit call so that every callback step runs on the main thread. enqueue reports
 * onStart, then hands the response or failure from Retrofit's background callback to one result
 * method, and always ends with onFinish. cancel stops the underlying call.
 */
package com.x.xutils.network;

import android.os.Handler;
import android.os.Looper;

import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 包装retrofit2.Call，回调都在主线程执行
 */
public class XCall<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Call<T> call;

    public XCall(Call<T> call) {
        this.call = call;
    }

    /**
     * 解析出的body都交给onSuccess，由调用方判断code；HTTP 401走onTokenExpired，其他HTTP错误走onFailed，
     * 网络失败走onRequestFailure。cancel后的失败不再回调，onFinish总会执行。
     */
    public void enqueue(final ResponseCallback<T> callback) {
        // Posted rather than called directly, so onStart may run after enqueue returns, even when
        // enqueue is called on the main thread.
        mainHandler.post(() -> callback.onStart(call));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                mainHandler.post(() -> {
                    // Any 2xx response goes to onSuccess, even when its body is null.
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else if (response.code() == XException.EXPIRED_TOKEN) {
                        callback.onTokenExpired();
                    } else {
                        callback.onFailed(new XException(response.code(), response.message()));
                    }
                    callback.onFinish();
                });
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                mainHandler.post(() -> {
                    // A failure caused by cancel skips onRequestFailure but still reaches
                    // onFinish, so any loading dialog is closed.
                    if (!c.isCanceled()) {
                        callback.onRequestFailure(t);
                    }
                    callback.onFinish();
                });
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
