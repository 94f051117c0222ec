/*
 * Implements an on-screen keyboard of digit and letter keys that keeps the typed text in strInput.
 * It also echoes that text into an input bar and reports each change to a single
 * OnKeyClickListener. Each key press appends the label text of the pressed key, then calls
 * OnClickNum with the whole string, and then refreshes the bar. Backspace and clear edit the same
 * buffer. Cancel and OK only forward events and leave the text unchanged, so the caller decides
 * what to do with it.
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
 * 号码键盘
 */
public class NumLetterKeyBoardView extends FrameLayout implements View.OnClickListener {
    private static final int MAX_INPUT_LENGTH = 10000;
    private static final int DOT_RULE = 2;
    // 内置变量 输入的字符串
    private String strInput = "";
    // 回调监听
    OnKeyClickListener listener;

    /**
     * Shows strInput; it is set only after a key, backspace or clear press has been handled.
     */
    private final TextView tvInput;
    private final View vCancel;
    private final View vOk;

    public NumLetterKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its root and attached to it, so the later
        // findViewById calls look up keys inside the inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_num_letter_keyboard, this);
        // 对view中的子view进行初始化;注册点击事件
        view.findViewById(R.id.v_1).setOnClickListener(this);
        view.findViewById(R.id.v_2).setOnClickListener(this);
        view.findViewById(R.id.v_3).setOnClickListener(this);
        view.findViewById(R.id.v_4).setOnClickListener(this);
        view.findViewById(R.id.v_5).setOnClickListener(this);
        view.findViewById(R.id.v_6).setOnClickListener(this);
        view.findViewById(R.id.v_7).setOnClickListener(this);
        view.findViewById(R.id.v_8).setOnClickListener(this);
        view.findViewById(R.id.v_9).setOnClickListener(this);
        view.findViewById(R.id.v_0).setOnClickListener(this);
        view.findViewById(R.id.v_A).setOnClickListener(this);
        view.findViewById(R.id.v_B).setOnClickListener(this);
        view.findViewById(R.id.v_C).setOnClickListener(this);
        view.findViewById(R.id.v_D).setOnClickListener(this);
        view.findViewById(R.id.v_E).setOnClickListener(this);
        view.findViewById(R.id.v_F).setOnClickListener(this);
        view.findViewById(R.id.v_G).setOnClickListener(this);
        view.findViewById(R.id.v_H).setOnClickListener(this);
        view.findViewById(R.id.v_I).setOnClickListener(this);
        view.findViewById(R.id.v_J).setOnClickListener(this);
        view.findViewById(R.id.v_K).setOnClickListener(this);
        view.findViewById(R.id.v_L).setOnClickListener(this);
        view.findViewById(R.id.v_M).setOnClickListener(this);
        view.findViewById(R.id.v_N).setOnClickListener(this);
        view.findViewById(R.id.v_O).setOnClickListener(this);
        view.findViewById(R.id.v_P).setOnClickListener(this);
        view.findViewById(R.id.v_Q).setOnClickListener(this);
        view.findViewById(R.id.v_R).setOnClickListener(this);
        view.findViewById(R.id.v_S).setOnClickListener(this);
        view.findViewById(R.id.v_T).setOnClickListener(this);
        view.findViewById(R.id.v_U).setOnClickListener(this);
        view.findViewById(R.id.v_V).setOnClickListener(this);
        view.findViewById(R.id.v_W).setOnClickListener(this);
        view.findViewById(R.id.v_X).setOnClickListener(this);
        view.findViewById(R.id.v_Y).setOnClickListener(this);
        view.findViewById(R.id.v_Z).setOnClickListener(this);
        View vBackspace = view.findViewById(R.id.v_backspace);
        View vClear = view.findViewById(R.id.v_clear_input);
        vCancel = view.findViewById(R.id.v_cancel);
        vOk = view.findViewById(R.id.v_ok);
        tvInput = view.findViewById(R.id.tv_input);

        // 对特殊功能按键监听
        vClear.setOnClickListener(this);
        vBackspace.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        vOk.setOnClickListener(this);
    }

    /**
     * Null or empty input becomes "", so later appends and length checks never meet null. The
     * input bar is not refreshed here and shows the new value only after the next key event.
     */
    public void setStrInput(String strInput) {
        this.strInput = TextUtils.isEmpty(strInput) ? "" : strInput;
    }

    @Override
    public void onClick(View v) {
        String chars;
        switch (v.getId()) {
            case R.id.v_0:
            case R.id.v_1:
            case R.id.v_2:
            case R.id.v_3:
            case R.id.v_4:
            case R.id.v_5:
            case R.id.v_6:
            case R.id.v_7:
            case R.id.v_8:
            case R.id.v_9:
            case R.id.v_A:

            case R.id.v_B:

            case R.id.v_C:

            case R.id.v_D:

            case R.id.v_E:

            case R.id.v_F:

            case R.id.v_G:

            case R.id.v_H:

            case R.id.v_I:

            case R.id.v_J:

            case R.id.v_K:

            case R.id.v_L:

            case R.id.v_M:

            case R.id.v_N:

            case R.id.v_O:

            case R.id.v_P:

            case R.id.v_Q:

            case R.id.v_R:

            case R.id.v_S:

            case R.id.v_T:

            case R.id.v_U:

            case R.id.v_V:

            case R.id.v_W:

            case R.id.v_X:

            case R.id.v_Y:
            case R.id.v_Z:
            case R.id.v_dot:
                // The appended text is the label of the pressed key taken from the layout, so
                // changing a label changes what gets typed. For example, with strInput "AB",
                // tapping the key labelled "3" gives "AB3", which is passed to OnClickNum and
                // shown in the bar. This cast requires every key in this group to be a TextView.
                chars = ((TextView) findViewById(v.getId())).getText().toString();
                if (checkInput()) {
                    strInput += chars;
                }
                // The listener is notified before tvInput is updated, so it sees the new string
                // while the old text is still displayed.
                if (listener != null) {
                    listener.OnClickNum(strInput);
                }
                tvInput.setText(strInput);
                break;
            case R.id.v_backspace:
                // The length guard makes backspace on empty input a no-op that still notifies the
                // listener with "". For example, "AB3" becomes "AB".
                if (strInput.length() > 0) {
                    strInput = strInput.substring(0, strInput.length() - 1);
                }

                if (listener != null) {
                    listener.OnClickNum(strInput);
                }

                tvInput.setText(strInput);
                break;
            case R.id.v_clear_input:
                strInput = "";
                // On clear, OnClickNum("") fires first and OnClickClear second, so a listener that
                // handles both sees the empty text before the clear event.
                if (listener != null) {
                    listener.OnClickNum(strInput);
                }
                tvInput.setText(strInput);

                if (listener != null) {
                    listener.OnClickClear();
                }
                break;
            case R.id.v_cancel:
                if (listener != null) {
                    listener.OnClickCancel();
                }
                break;
            case R.id.v_ok:
                if (listener != null) {
                    listener.OnClickOk();
                }
                break;
        }
    }

    public void setShowCancel(boolean isShow) {
        // GONE removes the cancel key from layout, not just from view, so the remaining keys can
        // take its space.
        vCancel.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowInputBar(boolean isShow) {
        tvInput.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setOkColor(int colorId) {
        // The argument is applied as a background resource ID, so it must name a drawable or color
        // resource, not a raw color value.
        vOk.setBackgroundResource(colorId);
    }

    /**
     * 设置点击事件接口
     *
     * @param listener 接口
     */
    public void setOnKeyClickListener(OnKeyClickListener listener) {
        // Holds a single listener, and a new call replaces the previous one. Null is allowed,
        // because every callback site checks for it.
        this.listener = listener;
    }

    /**
     * 按键回调监听
     */
    public interface OnKeyClickListener {
        /**
         * 输入数字时，在接口方法参数中返回输入的字符串
         */
        void OnClickNum(String strInput);

        /**
         * 点击确定/完成按钮时
         */
        void OnClickOk();

        /**
         * 点击取消按钮时
         */
        void OnClickCancel();

        /**
         * 清空键盘输入
         */
        void OnClickClear();
    }

    /**
     * 是否允许追加输入，目前始终允许
     *
     * @return Whether Inputtable
     */
    private boolean checkInput() {
        return true;
    }
}
