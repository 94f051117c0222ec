package com.x.xutils.network.callback;

import com.x.xutils.network.exception.XException;

import java.io.File;

/**
 * The type File response callback.
 *
 */
@SuppressWarnings("all")
public interface FileResponseCallback {

    /**
     * On success.
     *
     * @param response the response
     */
    void onSuccess(File response);

    /**
     * On progress.
     *
     * @param progress the progress
     * @param total    the total
     */
    void onProgress(int progress, long total);

    /**
     * On error.
     *
     * @param e the e
     */
    void onError(XException e);
}
