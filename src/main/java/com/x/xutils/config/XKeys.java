/*
 * Key names under which the signed-in user, the user's id and name, and the login, access and
 * refresh tokens are stored or passed.
 */
package com.x.xutils.config;

public class XKeys {
    public static final String KEY_USER = "key_user";
    public static final String KEY_TOKEN = "key_token"; //登录令牌
    public static final String ACCESS_TOKEN = "access_token"; //登录验证
    public static final String REFRESH_TOKEN = "refresh_token"; //刷新令牌
    public static final String KEY_USER_ID = "key_user_id"; //用户id

    public static final String KEY_USERNAME = "key_username"; //用户名
}
