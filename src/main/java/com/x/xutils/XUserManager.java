/*
 * Keeps the logged-in user and three tokens in memory and mirrors each change to SPUtils storage
 * under fixed keys. Getters read storage only when the in-memory value is empty, and setters write
 * to both places. The two stay in step as long as every change goes through this class.
 * clearUserInfo resets the user and all tokens by storing empty values rather than removing the
 * keys.
 */
package com.x.xutils;

import android.content.Context;
import android.text.TextUtils;

import com.x.xutils.network.model.XUser;
import com.x.xutils.util.GsonUtils;
import com.x.xutils.util.SPUtils;

public class XUserManager {
	public static final String TAG = "XUserManager";
	/**
	 * Static, unlike the token fields. Only one instance is created through getInstance, so both
	 * kinds act as single shared values.
	 */
	private static XUser currentUser;

	// token
	private String token;
	private String access_token;
	private String refresh_token;

	private static volatile XUserManager mInstance;

	/**
	 * Double-checked locking; the volatile field keeps other threads from seeing a partly built
	 * instance.
	 */
	public static XUserManager getInstance() {
		if (mInstance == null) {
			synchronized (XUserManager.class) {
				if (mInstance == null) {
					mInstance = new XUserManager();
				}
			}
		}
		return mInstance;
	}

	protected XUserManager() {
	}

	public boolean isLogin() {
		return getCurrentUser() != null;
	}

	public XUser getCurrentUser() {
		// Reads the "key_user" entry only while no user is cached; once a user is loaded, it is
		// returned without touching storage.
		if (currentUser == null) {
			currentUser = GsonUtils.fromJson((String) SPUtils.get(XUtils.getInstance().getContext(),
					"key_user", ""), XUser.class);
		}
		return currentUser;
	}

	public void setCurrentUser(XUser currentUsers) {
		currentUser = currentUsers;
		if (currentUser != null) {
			SPUtils.put(XUtils.getInstance().getContext(), "key_user", GsonUtils.toJson(currentUsers));
		} else {
			SPUtils.put(XUtils.getInstance().getContext(), "key_user", "");
		}
	}

	public String getToken(Context context) {
		// TextUtils.isEmpty is true for both null and "", so an empty token is reread from storage
		// on every call.
		if (TextUtils.isEmpty(token)) {
			token = (String) SPUtils.get(context, "key_token", "");
		}
		return token;
	}

	public void setToken(Context context, String token) {
		this.token = token;
		SPUtils.put(context, "key_token", token);
	}

	public String getAccessToken(Context context) {
		if (TextUtils.isEmpty(access_token)) {
			access_token = (String) SPUtils.get(context, "access_token", "");
		}
		return access_token;
	}

	public void setAccessToken(Context context, String access_token) {
		this.access_token = access_token;
		SPUtils.put(context, "access_token", access_token);
	}

	public String getRefreshToken(Context context) {
		if (TextUtils.isEmpty(refresh_token)) {
			refresh_token = (String) SPUtils.get(context, "refresh_token", "");
		}
		return refresh_token;
	}

	public void setRefreshToken(Context context, String refresh_token) {
		this.refresh_token = refresh_token;
		SPUtils.put(context, "refresh_token", refresh_token);
	}

	public void clearUserInfo(Context context) {
	    setAccessToken(context, "");
	    setRefreshToken(context, "");
	    setCurrentUser(null);
	    setToken(context, "");
    }

	/**
	 * Integer division drops the milliseconds, e.g. 12,345,678 ms is stored as 12,345 seconds,
	 * next to the given expiry value.
	 */
	public void setRefreshTokenInfo(Context context, long mExpiresIn) {
		long nowSeconds = System.currentTimeMillis() / 1000;
		SPUtils.put(context, "expires_in", mExpiresIn);
		SPUtils.put(context, "last_refresh_token", nowSeconds);
	}

}
