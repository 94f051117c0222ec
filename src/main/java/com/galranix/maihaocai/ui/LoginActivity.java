/*
 * Logs a cashier in with user name, password and an image captcha, then loads the user's profile
 * and hands off to DevicesTypeHelper.enterDevice. Each time the screen starts, initData finishes
 * other activities, clears stored user data and fetches a captcha. The captcha's uuid is kept in
 * verifyUuid and sent with the login so the typed code can be matched to that image. The profile
 * request runs only after a login response has stored an access token. Login errors appear in a
 * dialog; profile and captcha errors appear as toasts.
 */
package com.galranix.maihaocai.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.BuildConfig;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.VerifyImaBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXTitleActivity;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.network.model.SessionResult;
import com.x.xutils.network.model.XUser;
import com.xuexiang.xui.widget.dialog.DialogLoader;

public class LoginActivity extends BaseXTitleActivity {
    private ImageView ivVerify;
    private EditText etUserName;
    private EditText etPwd;
    private EditText etVerifyCode;

    /**
     * Replaced on every captcha response and null until the first one arrives. Tapping the image
     * fetches a new image and uuid together.
     */
    private String verifyUuid;

    public static void start(Context c) {
        c.startActivity(new Intent(c, LoginActivity.class));
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("登录");
        // The back arrow is hidden because initData finishes every other activity, leaving nothing
        // to return to.
        ivLeft.setVisibility(View.GONE);

    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public void initView() {
        ivVerify = findViewById(R.id.iv_verify);
        etUserName = findViewById(R.id.et_username);
        etPwd = findViewById(R.id.et_pwd);
        // Only the user name and password are prefilled in this build; the verify code must still
        // be typed.
        if (BuildConfig.isDevData) {
            etUserName.setText("13800000000");
            etPwd.setText("DEV_PASSWORD_PLACEHOLDER");
        }
        etVerifyCode = findViewById(R.id.et_verify_code);

        findViewById(R.id.bt_login).setOnClickListener(v -> {
            login();
        });

        ivVerify.setOnClickListener(v -> {
            getVerifyImage();
        });
        TextView tv_device_no = findViewById(R.id.tv_device_no);
        // Shows the version name, the version code and the device id; tapping the text copies the
        // id.
        tv_device_no.setText(String.format("v%s(%s) 设备码: %s", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(),DevicesTypeHelper.getUniqueDeviceId()));
        tv_device_no.setOnClickListener(v -> {
            ClipboardUtils.copyText(DevicesTypeHelper.getUniqueDeviceId());
            ToastUtils.showShort("设备码已复制到剪切板");
        });
    }

    /**
     * Fields are checked in order and the first empty one stops with a toast. Text is not trimmed,
     * so a field holding only spaces passes.
     */
    private void login() {
        String userName = etUserName.getText().toString();
        String pwd = etPwd.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入用户名");
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }


        // The fixed arguments 3 and "--" are sent as they stand, together with the captcha uuid
        // and the device id.
        HomeManager.login4AosApp(3, userName, pwd, verifyUuid, verifyCode, "--", DevicesTypeHelper.getUniqueDeviceId(), new ResponseCallback<HttpResultNew<SessionResult>>(this) {

            @Override
            public void onSuccess(HttpResultNew<SessionResult> data) {
                if (data.isSuccess()) {
                    SessionResult sessionResult = data.getData();
                    // The token is stored and the profile fetched only when the session carries a
                    // non-empty token.
                    if (sessionResult != null && !StringUtils.isEmpty(sessionResult.getAccess_token())) {
                        XUserManager.getInstance().setAccessToken(LoginActivity.this, sessionResult.getAccess_token());
                        getUserInfo();
                    }
                } else {
                    // A non-success reply is turned into an XException, so it shows the same
                    // dialog as a network failure.
                    onError(new XException(data));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(LoginActivity.this, "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    /**
     * 获取登录人信息
     */
    private void getUserInfo() {
        HomeManager.getInfo(new ResponseCallback<HttpResultNew<XUser>>(this) {

            @Override
            public void onSuccess(HttpResultNew<XUser> data) {
                if (data.isSuccess()) {
                    XUser xUser = data.getData();
                    if (xUser != null) {
                        // The user is saved before entering the next screen, since that screen
                        // reads the current user from XUserManager.
                        XUserManager.getInstance().setCurrentUser(xUser);
                        DevicesTypeHelper.enterDevice(LoginActivity.this);
                    }
                } else {
                    onError(new XException(data));
                }
            }

            @Override
            public void onError(XException e) {
                ToastUtils.showShort(e.getDetailMessage());
            }
        });
    }

    @Override
    public void initData() {
        // Finishing other screens and clearing user data makes every arrival here a fresh login,
        // then asks for a captcha.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
        XUserManager.getInstance().clearUserInfo(this);
        getVerifyImage();
    }

    /**
     * 获取验证码图片
     */
    private void getVerifyImage() {
        HomeManager.getVerifyImage(new ResponseCallback<HttpResultNew<VerifyImaBean>>(this) {

            @Override
            public void onSuccess(HttpResultNew<VerifyImaBean> data) {
                // Success is tested by code 200 here, unlike the isSuccess checks used elsewhere
                // in this class.
                if (200 == data.getCode()) {
                    VerifyImaBean result = data.getData();
                    String img = result.getImg();
                    verifyUuid = result.getUuid();
                    if (ivVerify != null && !StringUtils.isEmpty(img)) {
                        // The image arrives as base64 text; it is decoded to bytes and then to a
                        // Bitmap, starting at offset 0.
                        Bitmap image = ImageUtils.getBitmap(EncodeUtils.base64Decode(img), 0);
                        ivVerify.setImageBitmap(image);

                    }
                } else {
                    onError(new XException(data));
                }
            }

            @Override
            public void onError(XException e) {
                // On failure the previous image and uuid stay in place; tapping the image retries.
                ToastUtils.showShort("验证码获取失败");
            }
        });
    }
}
