/*
 * Holds one page of a list response: a status code, a message, the page's rows and a total count,
 * all read through getters; getMessage returns the msg field.
 */
package com.x.xutils.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表接口返回 {code, msg, rows, total}
 *
 * @param <T> 列表项的类型
 */
public class HttpResultListNew<T> implements Serializable {

    private int code;
    private String msg;
    private List<T> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
