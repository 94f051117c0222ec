/*
 * EditText whose maximum length is set at runtime and which calls back once the text reaches
 * exactly that length. setInputCount installs both the length filter and the count that
 * onTextChanged checks, so no completion callback fires until it has been called. setSecret
 * toggles masked display.
 */
package com.sunmi.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框：限制输入位数，可加密显示，输满位数时回调
 */
public class PasswordEditText extends EditText {

    private int inputCount;
    private InputCallback inputCallback;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /**
     * 设置输入位数
     */
    public void setInputCount(int count) {
        inputCount = count;
        // Replaces any filters already set on the view, including ones from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    /**
     * 设置是否加密显示
     */
    public void setSecret(boolean secret) {
        setTransformationMethod(secret ? PasswordTransformationMethod.getInstance() : null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that leaves the length at inputCount, so deleting and retyping the
        // last character calls back again.
        if (inputCallback != null && inputCount > 0 && text.length() == inputCount) {
            inputCallback.onInputFinish(text.toString());
        }
    }

    /**
     * 输入框事件
     */
    public interface InputCallback {
        /**
         * 输满位数时调用
         *
         * @param password 输入的内容
         */
        void onInputFinish(String password);
    }
}
