/*
 * Fetches one URL into a local file and reports through the callback, which runs on the same
 * thread that executes run. The file name is the URL text after its last slash. When overwrite is
 * off, an existing file is reused without any network access. Otherwise the HTTP response body is
 * streamed to the file, with percent progress reported when its length is known. Any I/O or
 * runtime failure ends in onDownloadError, and an opened connection is disconnected in every case.
 */
package com.caltevan.bsbandlib.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a firmware package into a folder, under the last segment of its URL, and reports
 * start (size in bytes, -1 when unknown), progress (percent) and the finished file.
 */
public class BSDownloadRequest implements Runnable {

    public interface BSDownloadCallback {
        void onDownloadStart(int fileSize);

        void onDownloadProgress(float size);

        void onDownloadError();

        void onDownloadFinish(File folder);
    }

    private final String url;
    private final String folder;
    private final boolean overwrite;
    private final BSDownloadCallback callback;

    /** With overwrite, a file of the same name is downloaded again; without, it is taken as it is. */
    public BSDownloadRequest(String url, String folder, boolean overwrite, BSDownloadCallback callback) {
        this.url = url;
        this.folder = folder;
        this.overwrite = overwrite;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            String name = url.substring(url.lastIndexOf('/') + 1);
            // A URL ending in a slash has an empty last segment, so the file falls back to
            // firmware.zip in that case.
            File file = new File(folder, name.isEmpty() ? "firmware.zip" : name);
            if (file.exists() && !overwrite) {
                callback.onDownloadFinish(file);
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onDownloadError();
                return;
            }
            // getContentLength gives -1 when the server sends no length; onDownloadStart still
            // receives it, but no progress is reported afterwards.
            int total = connection.getContentLength();
            callback.onDownloadStart(total);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Percent of bytes received so far: 8192 of 200000 gives 4.096, and the
                        // last chunk reaches 100.
                        callback.onDownloadProgress(done * 100f / total);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // The partial file is removed before rethrowing, so the outer catch reports the
                // error and a later run without overwrite does not take the broken file as
                // finished.
                file.delete();
                throw e;
            }
            callback.onDownloadFinish(file);
        } catch (IOException | RuntimeException e) {
            callback.onDownloadError();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
