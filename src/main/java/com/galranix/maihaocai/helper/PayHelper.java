/*
 * Holds the string codes for the three payment methods the app distinguishes.
 */
package com.galranix.maihaocai.helper;

public class PayHelper {

    public final static String PAY_WAY_VIP_CARD = "1";//会员卡
    public final static String PAY_WAY_CASH = "2";//现金
    public final static String PAY_WAY_UNION = "3";//扫一扫
}
