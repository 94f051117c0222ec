/*
 * Shows a dialog with a title, one text field, a clear icon, an eye icon, and cancel and confirm
 * buttons. The constructor inflates the layout and wires the listeners at once, so the Builder
 * wraps an already created dialog and its setters change the views directly. The eye icon switches
 * the field between two input types. The text watcher adjusts letter spacing and restores the
 * normal background that inputError replaces. Cancel reports and dismisses; confirm only reports
 * the text, leaving the caller to dismiss the dialog or flag an error.
 */
package com.sunmi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunmi.widget.R;

/**
 * 输入框弹窗
 *
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private TextView mTitleTextView;
    private ImageView mDeleteImageView;
    private ImageView mEyeImageView;
    private EditText mEditText;
    private RelativeLayout mInputLayout;
    private TextView mCancelTextView;
    private TextView mSureTextView;

    private DialogOnClickCallback mCallback;
    /**
     * Starts true, so the field opens with the first of the two input types and the gray eye; each
     * eye click flips it.
     */
    private boolean isHide = true;

    private Context mContext;

    public InputDialog(Context context) {
        super(context, R.style.defaultDialogStyle);
        this.mContext = context;
        init();
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    private void init() {
        // The content view is set first because every findViewById below searches it.
        setContentView(R.layout.dialog_input);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        mTitleTextView = findViewById(R.id.tv_title);
        mDeleteImageView = findViewById(R.id.iv_delete);
        mEyeImageView = findViewById(R.id.iv_eye);
        mEditText = findViewById(R.id.et_input);
        mCancelTextView = findViewById(R.id.tv_cancel);
        mSureTextView = findViewById(R.id.tv_sure);
        mInputLayout = findViewById(R.id.rl_input);
        mDeleteImageView.setOnClickListener(this);
        mEyeImageView.setOnClickListener(this);
        mCancelTextView.setOnClickListener(this);
        mSureTextView.setOnClickListener(this);
        mEditText.setInputType(isHide ? 0x81 : 0x90);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text restores the unfocused background, which undoes inputError as
                // soon as the user edits, and widens the spacing to 0.2 em.
                if (s.length() > 0) {
                    mInputLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_input_unfocused));
                    mEditText.setLetterSpacing(0.2f);
                } else {
                    // With the field empty, spacing drops to 0 so the hint is drawn normally.
                    mEditText.setLetterSpacing(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEyeImageView.setImageDrawable(mContext.getResources()
                .getDrawable(isHide ? R.drawable.eye_gray : R.drawable.eye_yellow));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_delete) {
            // Clearing the text fires onTextChanged with length 0, which resets the spacing but
            // keeps the current background.
            mEditText.setText("");
        } else if (view.getId() == R.id.iv_eye) {
            isHide = !isHide;
            mEditText.setInputType(isHide ? 0x81 : 0x90);
            mEyeImageView.setImageDrawable(mContext.getResources()
                    .getDrawable(isHide ? R.drawable.eye_gray : R.drawable.eye_yellow));
            // Puts the cursor back at the end of the text after the input type change.
            mEditText.setSelection(mEditText.length());
        } else if (view.getId() == R.id.tv_cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
            // Cancel notifies first and then always dismisses, even with no callback.
            dismiss();
        } else if (view.getId() == R.id.tv_sure) {
            // Confirm does not dismiss; the callback gets the raw text and should call dismiss or
            // inputError itself.
            if (mCallback != null) {
                mCallback.onSure(mEditText.getText().toString());
            }
        }
    }


    /**
     * Marks the field as failed by switching its background; the next non-empty text change
     * restores it.
     */
    public void inputError() {
        mInputLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_input_focused));
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setHiht(String hint) {
        mEditText.setHint(hint);
    }

    public void setLeftText(String msg) {
        mCancelTextView.setText(msg);
    }

    public void setRightText(String msg) {
        mSureTextView.setText(msg);
    }

    public void setCallback(DialogOnClickCallback callback) {
        mCallback = callback;
    }

    private void setWindowAnimations(int resId) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(resId);
        }
    }

    public static class Builder {

        /**
         * Created in the constructor, so each setter below acts on the real dialog at once and
         * build returns that same instance every time.
         */
        private InputDialog dialog;

        public Builder(Context context) {
            dialog = new InputDialog(context);
        }

        public Builder(Context context, int themeResId) {
            dialog = new InputDialog(context, themeResId);
        }

        public InputDialog.Builder setLeftText(String msg) {
            dialog.setLeftText(msg);
            return this;
        }

        public InputDialog.Builder setRightText(String msg) {
            dialog.setRightText(msg);
            return this;
        }

        public InputDialog.Builder setTitle(String msg) {
            dialog.setTitle(msg);
            return this;
        }

        public InputDialog.Builder setHint(String hint) {
            dialog.setHiht(hint);
            return this;
        }

        public InputDialog.Builder setCallBack(DialogOnClickCallback callback) {
            dialog.setCallback(callback);
            return this;
        }

        public InputDialog.Builder setWindowAnimations(int resId) {
            dialog.setWindowAnimations(resId);
            return this;
        }

        public InputDialog build() {
            return dialog;
        }

    }

    public interface DialogOnClickCallback {

        void onCancel();

        void onSure(String input);

    }

}
