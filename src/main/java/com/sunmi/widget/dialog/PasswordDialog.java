/*
 * Shows a dialog around a PasswordEditText with a title, a close icon, and an optional
 * verification-code image with a refresh icon. The constructor inflates the layout and finds the
 * views, so the Builder holds an already created dialog and forwards each setting straight to it.
 * Title, input count, secret mode, code visibility and animation are private setters reachable
 * only through that Builder. After the first layout, the code area is resized to the password
 * field's measured width. Close dismisses; refresh asks the caller for a new code and clears the
 * typed password, and input events go to the field's InputCallback.
 */
package com.sunmi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.sunmi.widget.R;
import com.sunmi.widget.view.PasswordEditText;

/**
 * 密码输入框弹窗
 *
 * <p>使用构建者模式构建 {@link PasswordDialog}</p>
 */
public class PasswordDialog extends Dialog implements View.OnClickListener {


    private TextView mTitleTextView;
    private ImageView mCloseImageView;
    private ImageView mRefreshImageView;
    private ImageView mVerifyCodeImageView;
    private RelativeLayout mVerifyCodeLayout;
    private PasswordEditText mPasswordEditText;

    /**
     * Receives refresh clicks; while it is null the refresh icon does nothing, and the field is
     * not cleared either.
     */
    private RefreshCallback mCallback;

    public PasswordDialog(Context context) {
        super(context, R.style.defaultDialogStyle);
        init();
    }

    public PasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * The content view is set before the lookups because findViewById searches it.
     */
    private void init() {
        setContentView(R.layout.dialog_password);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mTitleTextView = findViewById(R.id.tv_title);
        mCloseImageView = findViewById(R.id.iv_close);
        mRefreshImageView = findViewById(R.id.iv_refresh);
        mVerifyCodeImageView = findViewById(R.id.iv_code);
        mVerifyCodeLayout = findViewById(R.id.rl_code);
        // Only the close and refresh icons get click listeners; the password field reports through
        // its own InputCallback.
        mPasswordEditText = findViewById(R.id.pdt_input);

        mCloseImageView.setOnClickListener(this);
        mRefreshImageView.setOnClickListener(this);

        // 设置与输入框内容一样的宽度
        mPasswordEditText.post(new Runnable() {
            // Posting defers this until the field has been laid out, so its measured width is
            // available; the cast requires the code area's parent to be a LinearLayout.
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mVerifyCodeLayout.getLayoutParams())
                        .width = mPasswordEditText.getMeasuredWidth();
                // Changing the width inside the existing params object does not relayout by
                // itself, so a new layout pass is requested.
                mVerifyCodeLayout.requestLayout();
            }
        });
    }

    /**
     * Can be set before or after show, since the click handler reads the field on each click.
     */
    public void setRefreshCallback(RefreshCallback callback) {
        mCallback = callback;
    }

    public void setInputCallback(PasswordEditText.InputCallback callback) {
        mPasswordEditText.setInputCallback(callback);
    }

    /**
     * 设置验证码图片
     *
     * @param drawable 图片
     */
    public void setVerifyCodeImage(Drawable drawable) {
        // The public overloads let the caller swap in a new code image after build, for example
        // from onRefresh.
        mVerifyCodeImageView.setImageDrawable(drawable);
    }

    /**
     * 设置验证码图片
     *
     * @param bitmap 图片
     */
    public void setVerifyCodeImage(Bitmap bitmap) {
        mVerifyCodeImageView.setImageBitmap(bitmap);
    }

    /**
     * 设置验证码图片
     *
     * @param resId 图片
     */
    public void setVerifyCodeImage(@DrawableRes int resId) {
        mVerifyCodeImageView.setImageResource(resId);
    }

    /**
     * 获取验证码图像控件
     *
     * @return 验证码图像控件
     */
    public ImageView getVerifyCodeImageView() {
        return mVerifyCodeImageView;
    }

    /**
     * 设置密码框标题
     *
     * @param str 内容
     */
    private void setTitle(String str) {
        mTitleTextView.setText(str);
    }

    /**
     * 设置密码框输入数量
     *
     * @param count 数量
     */
    private void setInputCount(int count) {
        mPasswordEditText.setInputCount(count);
    }

    /**
     * 设置密码框是否加密显示
     *
     * @param secret 是否加密显示
     */
    private void setSecret(boolean secret) {
        mPasswordEditText.setSecret(secret);
    }

    /**
     * 设置是否显示验证码图片
     *
     * @param haveVerifyCode 是否显示
     */
    private void setHaveVerifyCode(boolean haveVerifyCode) {
        // GONE rather than INVISIBLE, so a hidden code area takes no space.
        mVerifyCodeLayout.setVisibility(haveVerifyCode ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置进出动画
     *
     * @param resId 动画id
     */
    private void setWindowAnimations(int resId) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(resId);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // Close dismisses without notifying any callback.
            dismiss();
        } else if (view.getId() == R.id.iv_refresh) {
            if (mCallback != null) {
                mCallback.onRefresh();
                // The typed password is cleared only when a refresh callback exists, and only
                // after onRefresh returns.
                mPasswordEditText.setText("");
            }
        }
    }

    /**
     * 密码输入框弹窗的构建者
     */
    public static class Builder {

        /**
         * Created in the constructor, so each setter applies to the real dialog immediately and
         * build returns the same instance on every call.
         */
        private PasswordDialog dialog;

        public Builder(Context context) {
            dialog = new PasswordDialog(context);
        }

        public Builder(Context context, int themeResId) {
            dialog = new PasswordDialog(context, themeResId);
        }

        /**
         * 设置密码框是否加密显示
         *
         * @param secret 是否加密显示
         * @return 构造器
         */
        public PasswordDialog.Builder setSecret(boolean secret) {
            dialog.setSecret(secret);
            return this;
        }

        /**
         * 设置密码框输入数量
         *
         * @param count 数量
         * @return 构造器
         */
        public PasswordDialog.Builder setInputCount(int count) {
            dialog.setInputCount(count);
            return this;
        }

        /**
         * 设置密码框标题
         *
         * @param str 内容
         * @return 构造器
         */
        public PasswordDialog.Builder setTitle(String str) {
            dialog.setTitle(str);
            return this;
        }

        /**
         * 设置是否显示验证码图片
         *
         * @param haveVerifyCode 是否显示
         * @return 构造器
         */
        public PasswordDialog.Builder setHaveVerifyCode(boolean haveVerifyCode) {
            dialog.setHaveVerifyCode(haveVerifyCode);
            return this;
        }

        /**
         * 设置验证码图片
         *
         * @param drawable 图片
         * @return 构造器
         */
        public PasswordDialog.Builder setVerifyCodeImage(Drawable drawable) {
            dialog.setVerifyCodeImage(drawable);
            return this;
        }

        /**
         * 设置验证码图片
         *
         * @param bitmap 图片
         * @return 构造器
         */
        public PasswordDialog.Builder setVerifyCodeImage(Bitmap bitmap) {
            dialog.setVerifyCodeImage(bitmap);
            return this;
        }

        /**
         * 设置验证码图片
         *
         * @param resId 图片
         * @return 构造器
         */
        public PasswordDialog.Builder setVerifyCodeImage(@DrawableRes int resId) {
            dialog.setVerifyCodeImage(resId);
            return this;
        }

        /**
         * 设置刷新验证码事件
         *
         * @param callback 实现类
         * @return 构造器
         */
        public PasswordDialog.Builder setRefreshCallback(RefreshCallback callback) {
            dialog.setRefreshCallback(callback);
            return this;
        }

        /**
         * 设置输入框事件
         *
         * @param callback 实现类
         * @return 构造器
         */
        public Builder setInputCallback(PasswordEditText.InputCallback callback) {
            dialog.setInputCallback(callback);
            return this;
        }

        /**
         * 设置进出动画
         *
         * @param resId 动画id
         * @return 构造器
         */
        public PasswordDialog.Builder setWindowAnimations(int resId) {
            dialog.setWindowAnimations(resId);
            return this;
        }

        /**
         * 构造对象
         *
         * @return 对象
         */
        public PasswordDialog build() {
            return dialog;
        }
    }

    /**
     * 刷新按钮监听
     */
    public interface RefreshCallback {
        /**
         * Called from the refresh icon's click handler, before the password field is cleared.
         */
        void onRefresh();
    }
}
