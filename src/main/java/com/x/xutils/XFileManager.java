/*
 * Downloads a URL to a file through OkHttpUtils and relays progress, failure and the saved file to
 * a FileResponseCallback.
 */
package com.x.xutils;

import com.x.xutils.network.callback.FileResponseCallback;
import com.x.xutils.network.exception.XException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 文件下载，走OkHttpUtils的客户端
 */
public class XFileManager {

    /**
     * 下载到dirPath/fileName。请求以url为tag，可用OkHttpUtils.getInstance().cancelTag(url)取消。
     * 进度换算成0-100。
     */
    public static void download(String url, String dirPath, String fileName, final FileResponseCallback callback) {
        OkHttpUtils.get().url(url).tag(url).build().execute(new FileCallBack(dirPath, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // progress arrives as a 0–1 fraction, and the cast truncates, so 0.456 becomes 45;
                // total is passed on unchanged.
                callback.onProgress((int) (progress * 100), total);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception message is kept; the exception's type and stack are dropped.
                callback.onError(new XException(e.getMessage()));
            }

            @Override
            public void onResponse(File response, int id) {
                callback.onSuccess(response);
            }
        });
    }
}
