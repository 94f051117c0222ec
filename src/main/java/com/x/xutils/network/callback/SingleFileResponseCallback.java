package com.x.xutils.network.callback;

import com.x.xutils.network.exception.XException;

/**
 * The type Single file response callback.
 *
 */
@SuppressWarnings("ALL")
public interface SingleFileResponseCallback<T> {

    /**
     * On success.
     *
     * @param response the response
     */
    void onSuccess(T response);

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
