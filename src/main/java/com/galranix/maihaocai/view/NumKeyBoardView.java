/*
 * Numeric keypad that keeps the typed text itself and reports the whole string after each edit.
 * onClick handles cancel and ok by calling the listener and returning, trims one character on
 * backspace, and appends other key labels only when checkInput allows them. setDotNum and
 * setStrInput set the state that this validation reads.
 */
package com.galranix.maihaocai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galranix.maihaocai.R;

/**
 * 数字键盘，回调整个输入串
 */
public class NumKeyBoardView extends FrameLayout implements View.OnClickListener {
    // 内置变量 输入的字符串
    private String strInput = "";
    // 小数位数
    private int dotNum = 2;
    // 回调监听
    OnKeyClickListener listener;

    private final View vSub;

    public NumKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_num_keyboard, this);
        int[] keys = {R.id.v_0, R.id.v_1, R.id.v_2, R.id.v_3, R.id.v_4, R.id.v_5, R.id.v_6, R.id.v_7, R.id.v_8, R.id.v_9,
                R.id.v_dot, R.id.v_sub, R.id.v_backspace, R.id.v_cancel, R.id.v_ok};
        for (int key : keys) {
            view.findViewById(key).setOnClickListener(this);
        }
        // Kept so that setShowSub can toggle the minus key later.
        vSub = view.findViewById(R.id.v_sub);
    }

    public void setStrInput(String strInput) {
        this.strInput = TextUtils.isEmpty(strInput) ? "" : strInput;
    }

    /**
     * Affects only keys pressed afterwards; text already entered is not trimmed.
     */
    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
    }

    /**
     * 是否显示负号键
     */
    public void setShowSub(boolean isShow) {
        // INVISIBLE rather than GONE keeps the key's space in the layout.
        vSub.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cancel:
                if (listener != null) {
                    listener.OnClickCancel();
                }
                // Cancel and ok return early, so they never trigger OnClickNum.
                return;
            case R.id.v_ok:
                if (listener != null) {
                    listener.OnClickOk();
                }
                return;
            case R.id.v_backspace:
                // Backspace on empty input still reports the unchanged empty string.
                if (strInput.length() > 0) {
                    strInput = strInput.substring(0, strInput.length() - 1);
                }
                break;
            default:
                String chars = ((TextView) v).getText().toString();
                if (checkInput(chars)) {
                    // 以小数点开头时补0
                    strInput += (".".equals(chars) && (strInput.isEmpty() || "-".equals(strInput))) ? "0." : chars;
                }
                break;
        }
        // Reached after backspace and after every other key, even when checkInput rejected the
        // character.
        if (listener != null) {
            listener.OnClickNum(strInput);
        }
    }

    /**
     * 负号只能在开头，小数点只能有一个，小数位数不超过dotNum
     */
    private boolean checkInput(String chars) {
        int dot = strInput.indexOf('.');
        switch (chars) {
            case "-":
                // Minus only on empty input, so "-" can never follow a digit.
                return strInput.isEmpty();
            case ".":
                // A dotNum of 0 blocks the dot, which limits input to integers.
                return dot < 0 && dotNum > 0;
            default:
                // Counts the digits after the dot: with dotNum 2 and "3.14", 4 - 1 - 1 = 2 is not
                // below 2, so a third decimal is refused.
                return dot < 0 || strInput.length() - dot - 1 < dotNum;
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按键回调监听
     */
    public interface OnKeyClickListener {
        /**
         * 输入时，返回整个输入的字符串
         */
        void OnClickNum(String strInput);

        void OnClickCancel();

        void OnClickOk();
    }
}
