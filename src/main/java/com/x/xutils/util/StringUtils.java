/*
 * Small string helpers: checks for null, empty or the text "null" with different fallbacks, JSON
 * pretty-printing driven by brackets, coloring the first match of a substring, phone and digit
 * checks, masking the middle of a string, splitting query parameters and loading a text asset.
 * Most are stateless; only fillColor writes the shared static fields.
 */
package com.x.xutils.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * @Description 字符串相关
 */
public class StringUtils {
    /**
     * Written by each fillColor call, so they hold only the latest call's span and range.
     */
    private static SpannableStringBuilder spBuilder;
    private static int start;
    private static int end;

    /**
     * @param str
     * @return
     * @Description 判空, 如果为空返回自定义的字符串
     */
    public static String checkEmpty(String str, String defaultStr) {

        if (TextUtils.isEmpty(str)) {
            return defaultStr;
        } else {
            return str;
        }
    }

    /**
     * @param tv
     * @return
     * @Description 处理文本为空时的情况
     */
    public static String formatTv(String tv) {

        // Besides null and "", the four-letter text "null" also maps to "".
        if (TextUtils.isEmpty(tv) || "null".equals(tv)) {
            return "";
        } else {
            return tv;
        }
    }

    public static boolean isEmpty(String tv) {

        if (TextUtils.isEmpty(tv) || "null".equals(tv)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化json,方便阅读 /n换行，/t缩进
     *
     * @param jsonStr
     * @return
     */
    public static String formatJson(String jsonStr) {

        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        // Works character by character on brackets and commas: {"a":1} becomes {, newline, tab,
        // "a":1, newline, }.
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            // Indentation is written lazily, before the first character that follows a newline, so
            // a line gets tabs only if something is written on it.
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                case '}':
                case ']':
                    // A closing bracket goes on a new line, indented one level less than its
                    // contents, so it lines up with the line that opened it.
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }

        return jsonForMatStr.toString();
    }

    /**
     * json缩进值
     *
     * @param level
     * @return
     */
    private static String getLevelStr(int level) {

        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    /**
     * 高亮颜色
     *
     * @param context
     * @param wholeStr  全部文本
     * @param partStr   需要高亮的字段
     * @param colorResd 颜色
     * @return
     */
    public static SpannableStringBuilder fillColor(Context context, String wholeStr, String partStr, int colorResd) {

        // Returns null when either string is empty or partStr does not occur; only the first
        // occurrence is colored.
        if (TextUtils.isEmpty(wholeStr) || TextUtils.isEmpty(partStr) || !wholeStr.contains(partStr)) {
            return null;
        }
        start = wholeStr.indexOf(partStr);
        end = start + partStr.length();
        spBuilder = new SpannableStringBuilder(wholeStr);
        // colorResd is a color resource id resolved through the context's resources, not a raw
        // ARGB value.
        int color = context.getResources().getColor(colorResd);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spBuilder != null) {
            return spBuilder;
        }
        return null;
    }

    /**
     * 是否是手机号码
     *
     * @param phone
     * @return
     */
    public static boolean isTel(String phone) //验证手机号
    {
        // Only checks for exactly 11 digits; no prefix rules are applied.
        return !TextUtils.isEmpty(phone) && phone.length() == 11 && isNumeric(phone);
    }

    /**
     * EditText 是否有效 （空格也被认为空）
     *
     * @param s
     * @return
     */
    public static boolean isEditEmpty(String s) {

        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            // Only ASCII spaces are removed, so a string of tabs or newlines counts as not empty.
            String value = s.replace(" ", "");
            return TextUtils.isEmpty(value);
        }
    }

    public static String deal(String data) {

        // Same test as isEmpty, but it returns "--" as the placeholder; dealBlank returns ""
        // instead.
        if (TextUtils.isEmpty(data) || "null".equals(data)) {
            return "--";
        }
        return data;
    }

    public static String dealBlank(String data) {

        if (TextUtils.isEmpty(data) || "null".equals(data)) {
            return "";
        }
        return data;
    }

    /**
     * @return
     * @Description 获取数字的位数
     */
    public static int sizeOfInt(int x) {

        // Returns one more than the index of the first table bound at or above x: 12345 first fits
        // 99999 at index 4, giving 5; Integer.MAX_VALUE ends the scan for any int.
        for (int i = 0; ; i++) {
            if (x <= SIZE_TABLE[i]) {
                return i + 1;
            }
        }
    }

    private static final int[] SIZE_TABLE = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    /**
     * 字符串是否都是一个字符组成的
     */
    public static boolean isCharEqual(String s) {

        // 每个字符都应与首字符相同
        for (int i = 1; i < s.length(); i++) {
            // An empty or one-character string skips the loop and returns true.
            if (s.charAt(i) != s.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断一个字符串是否都为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {

        // Character.isDigit also accepts non-ASCII digits, and an empty string returns true.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断一个字符串是否是null
     *
     * @param str
     * @return
     */
    public static boolean equalsNull(String str) {

        // null, "", "null" in any letter case, and whitespace-only strings all return true; only a
        // string with a non-whitespace character that is not some form of "null" returns false.
        if (str != null) {
            int strLen = str.length();
            if (strLen == 0 || str.equalsIgnoreCase("null")) {
                return true;
            } else {
                for (int i = 0; i < strLen; i++) {
                    if (Character.isWhitespace(str.charAt(i)) == false) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 对字符串进行 ***
     *
     * @param context 待处理的字符串
     * @return
     */
    public static String dealStars(String context) {

        if (TextUtils.isEmpty(context)) {
            return context;
        }
        int len = context.length();

        if (len == 1) {
            return context;
        }

        // Two characters keep the first and mask the second, since a third of two, rounded down,
        // would mask nothing.
        if (len == 2) {
            return context.charAt(0) + "*";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < len; i++) {
            // index is a third of the length rounded down, and that many characters stay at each
            // end: abcdef keeps ab and ef, giving ab**ef, and abc gives a*c.
            int index = len / 3;
            if (i < index || i >= len - index) {
                stringBuffer.append(context.charAt(i));
            } else {
                stringBuffer.append("*");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 获取URL中的参数键值对
     *
     * @param paramsStr
     * @return
     */
    public static HashMap<String, String> getParamsKV(String paramsStr) {

        HashMap<String, String> paramsKV = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(paramsStr)) {
                // 截取url
                if (paramsStr.contains("?") && !paramsStr.endsWith("?")) {
                    // Drops everything up to the first ?, so a full URL and a bare query string
                    // both work; a string ending in ? is left whole.
                    paramsStr = paramsStr.substring(paramsStr.indexOf("?") + 1);
                }
                if (paramsStr.contains("&")) {
                    String[] s = paramsStr.split("&");
                    for (String str : s) {
                        // Pieces without exactly one = are skipped, e.g. a= or a=b=c; a repeated
                        // key keeps its last value.
                        String[] s2 = str.split("=");

                        if (s2.length == 2) {
                            paramsKV.put(s2[0], s2[1]);
                        }
                    }
                } else {
                    String[] s2 = paramsStr.split("=");

                    if (s2.length == 2) {
                        paramsKV.put(s2[0], s2[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsKV;
    }

    public static String getJsonString(Context c, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(c.getAssets().open(fileName)))) {
            String jsonLine;
            // Lines are joined without line breaks; if opening or reading fails, the text read so
            // far, possibly empty, is returned.
            while ((jsonLine = reader.readLine()) != null) {
                sb.append(jsonLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
