package com.caltevan.bsbandlib.request;

/**
 * Outcome of a BaseRequest: the finished request, or one of its numeric error codes.
 */
public interface RequestCallback {

    void onRequestFinished(BaseRequest request);

    void onRequestOccurError(int error);
}
