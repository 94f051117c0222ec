// Stand-in for okhttputils' FileCallBack: writes the response body to destFileDir/destFileName, reporting progress.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * progress runs from 0 to 1; total is the body length, -1 when unknown.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    public File saveFile(Response response, Executor delivery) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        try (InputStream is = response.body().byteStream(); OutputStream os = new FileOutputStream(file)) {
            for (int len; (len = is.read(buf)) != -1; ) {
                os.write(buf, 0, len);
                sum += len;
                float progress = sum * 1.0f / total;
                // Progress is always reported with id 0 in this stub, whereas okhttputils'
                // FileCallBack passes the id of the request.
                delivery.execute(() -> inProgress(progress, total, 0));
            }
        }
        return file;
    }
}
