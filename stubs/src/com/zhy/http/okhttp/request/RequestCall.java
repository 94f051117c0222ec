// Stand-in for okhttputils' RequestCall: runs the request on OkHttp's dispatcher and reports to a FileCallBack on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(FileCallBack callback) {
        Executor delivery = OkHttpUtils.getInstance().getDelivery();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.execute(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // This stub does not check whether the call was cancelled, unlike okhttputils,
                    // which sends a cancelled call to onError even if a response arrived.
                    if (!r.isSuccessful()) {
                        throw new IOException("response code " + r.code());
                    }
                    File file = callback.saveFile(r, delivery);
                    delivery.execute(() -> callback.onResponse(file, 0));
                } catch (Exception e) {
                    delivery.execute(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
