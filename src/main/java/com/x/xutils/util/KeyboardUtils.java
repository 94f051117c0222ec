/*
 * Edits an EditText at its cursor for an on-screen keypad, inserting text or deleting backward.
 */
package com.x.xutils.util;

import android.widget.EditText;

/**
 * 自定义键盘在输入框光标处输入、删除
 */
public class KeyboardUtils {

    /**
     * 在光标处插入，有选中内容时替换选中内容
     */
    public static void insertInput(EditText editText, String input) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // Min and max order the ends, because a backward selection has its start after its end.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), input);
    }

    /**
     * 删除光标前的一个字符，有选中内容时删除选中内容
     */
    public static void deleteInput(EditText editText) {
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        // With no selection, the range widens one character to the left, so a cursor at 3 deletes
        // 2 to 3; at 0 the delete is empty.
        if (start == end && start > 0) {
            start--;
        }
        editText.getText().delete(start, end);
    }
}
