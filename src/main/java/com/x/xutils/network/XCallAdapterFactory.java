/*
 * Retrofit CallAdapter.Factory that supplies an XCallAdapter for service methods returning XCall.
 */
package com.x.xutils.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 接口方法返回XCall时使用XCallAdapter，其他返回类型交给后面的Factory
 */
public class XCallAdapterFactory extends CallAdapter.Factory {

    public static XCallAdapterFactory create() {
        return new XCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory.
        if (getRawType(returnType) != XCall.class) {
            return null;
        }
        // For XCall<User>, the adapter is built with User as the response type.
        return new XCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType));
    }
}
