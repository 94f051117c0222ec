package com.caltevan.bsbandlib.request.http;

/**
 * Outcome of an HttpJsonRequest: the finished request, or one of its numeric error codes.
 */
public interface RequestListener {

    void onRequestFinished(HttpJsonRequest request);

    void onRequestOccurError(int error);
}
