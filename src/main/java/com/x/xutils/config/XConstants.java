/*
 * Holds app-wide configuration values: the server and image base addresses, the file upload path,
 * timeouts, push and crash-reporting identifiers, and the key names used for token data.
 */
package com.x.xutils.config;

/**
 * 基本参数配置
 */
public class XConstants {

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String KEY_last_refresh_token = "last_refresh_token";
    public static final String KEY_expires_in = "expires_in";
    /**
     * access-token过期时间戳
     */
    public static final String EXTRA_TOKEN_EXPIRES = "extra_token_expires";

    /**
     * 服务器地址
     */
    public static final String BASE_URL = "http://xxx/";
    public static final String PRE_IMAGE = "http://storage.example:19002/app-dev/";

    public static final String UPLOAD_FILE_URL = "file/upload"; //上传文件
    /**
     * Timeouts are plain numbers; the code that reads them decides the unit.
     */
    public static final long FILE_TIMEOUT = 40; //上传文件超时
    public static final String DEVICE = "device";

    //推送相关配置
    public static final String PUSH_CLIENT_ID = "--";
    public static final int LOGIN_PLATFORM = 3;

    //超时时间
    public static final long TIMEOUT = 20;
    public static final String REFRESH_TOKEN = "session";

}
