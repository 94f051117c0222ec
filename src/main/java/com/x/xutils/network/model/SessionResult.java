/*
 * Carries the access_token of a login result, read through its getter.
 */
package com.x.xutils.network.model;

import java.io.Serializable;

/**
 * 登录结果
 */
public class SessionResult implements Serializable {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
