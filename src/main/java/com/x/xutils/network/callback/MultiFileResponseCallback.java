package com.x.xutils.network.callback;

import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.XMultiFile;

/**
 * The type Multi file response callback.
 *
 */
@SuppressWarnings("unused")
public interface MultiFileResponseCallback {

    /**
     * On success.
     *
     * @param response the response
     */
    void onSuccess(XMultiFile response);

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
