package com.x.xutils.network.callback.inter;

import com.x.xutils.network.exception.XException;

import retrofit2.Call;

/**
 * The interface X callback.
 *
 */
public interface IXCallback<T> {

    /**
     * On start.
     *
     * @param call the call
     */
    void onStart(Call<T> call);

    /**
     * On success.
     *
     * @param response the response
     */
    void onSuccess(T response);

    /**
     * On finish.
     */
    void onFinish();

    /**
     * On error.
     *
     * @param e the e
     */
    void onError(XException e);

    /**
     * On token expired.
     */
    void onTokenExpired();

    /**
     * On failed.
     *
     * @param e the e
     */
    void onFailed(XException e);

    /**
     * On failure.
     *
     * @param t the t
     */
    void onRequestFailure(Throwable t);
}
