package openapi;

import java.util.LinkedHashMap;

/**
 * The openapi example: builds the query string of an Alipay open-platform request from its protocol parameters.
 * AlipayClient and AlipayRequest are interfaces that the library's caller implements; this tree holds no implementation.
 */
public class WebUtilsExample {

    public static void main(String[] args) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("app_id", "2021000000000001");
        params.put("method", "alipay.trade.pay");
        params.put("charset", "UTF-8");
        params.put("version", "1.0");
        System.out.println("WebUtils.buildQuery: " + WebUtils.buildQuery(params, "UTF-8"));
    }
}
