/*
 * Wraps a single-object response of code, msg and data, and classifies the code by comparing it
 * with the XException success and expired-token constants; a code that matches neither answers
 * false to both checks.
 */
package com.x.xutils.network.model;

import com.x.xutils.network.exception.XException;

import java.io.Serializable;

/**
 * 接口返回 {code, msg, data}
 *
 * @param <T> data的类型
 */
public class HttpResultNew<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == XException.SYSTEM_SUCCESS;
    }

    public boolean isTokenExpired() {
        return code == XException.EXPIRED_TOKEN;
    }
}
