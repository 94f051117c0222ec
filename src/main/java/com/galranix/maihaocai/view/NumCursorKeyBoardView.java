/*
 * Numeric keypad view that inflates the shared keyboard layout and routes every key click to
 * onClick. It forwards each press as a separate event, so the listener edits its own text at the
 * cursor. Digit and dot keys pass their label text, while backspace, cancel and ok have their own
 * callbacks.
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
 * 数字键盘，回调单个按键，由调用方在光标处插入/删除
 */
public class NumCursorKeyBoardView extends FrameLayout implements View.OnClickListener {
    // 内置变量 输入的字符串
    private String strInput = "";
    // 回调监听
    OnKeyClickListener listener;

    public NumCursorKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_num_keyboard, this);
        int[] keys = {R.id.v_0, R.id.v_1, R.id.v_2, R.id.v_3, R.id.v_4, R.id.v_5, R.id.v_6, R.id.v_7, R.id.v_8, R.id.v_9,
                R.id.v_dot, R.id.v_backspace, R.id.v_cancel, R.id.v_ok};
        // All fourteen keys share one handler, and onClick tells them apart by view id.
        for (int key : keys) {
            view.findViewById(key).setOnClickListener(this);
        }
    }

    public void setStrInput(String strInput) {
        // Null or empty input is normalized to the empty string.
        this.strInput = TextUtils.isEmpty(strInput) ? "" : strInput;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, key presses are ignored.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.v_backspace:
                listener.OnClickBackSpace();
                break;
            case R.id.v_cancel:
                listener.OnClickCancel();
                break;
            case R.id.v_ok:
                listener.OnClickOk();
                break;
            default:
                // Only the digit and dot keys reach this branch, and their label text is what the
                // listener receives, so each label must be the exact character to insert.
                listener.OnClickNum(((TextView) v).getText().toString());
                break;
        }
    }

    /**
     * Passing null stops all callbacks.
     */
    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按键回调监听
     */
    public interface OnKeyClickListener {
        /**
         * 输入时，返回按下的字符
         */
        void OnClickNum(String strNum);

        void OnClickBackSpace();

        void OnClickCancel();

        void OnClickOk();
    }
}
