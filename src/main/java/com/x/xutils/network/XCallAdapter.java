/*
 * Retrofit call adapter that wraps each Call in an XCall. It reports the response type given at
 * construction so Retrofit can choose the body converter.
 */
package com.x.xutils.network;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class XCallAdapter<R> implements CallAdapter<R, XCall<?>> {
    private final Type responseType;

    public XCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public XCall<?> adapt(Call<R> call) {
        return new XCall<>(call);
    }
}
