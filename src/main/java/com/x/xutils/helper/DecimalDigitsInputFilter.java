/*
 * InputFilter that rejects any edit leaving more than a set number of digits after the first dot.
 */
package com.x.xutils.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数的输入过滤器
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    /**
     * 拼出改动后的文字，小数点后超过decimalDigits位时拒绝这次改动
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the replacement into the current text, so typing "5" at the end of "1.23" with a
        // limit of 2 gives "1.235", which is refused.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > decimalDigits) {
            // Returning the empty string discards the whole edit.
            return "";
        }
        return null;
    }
}
