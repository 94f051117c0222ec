/*
 * Joins a string map into a key=value query string, with pairs separated by "&".
 */
package openapi;

import java.util.HashMap;

/**
 * web util .
 */
public class WebUtils {

    /**
     * 将参数组装为 key=value&key=value 形式的查询串（不做URL编码）
     * @param protocalOptParams 待组装的参数
     * @param charset 编码（未使用）
     * @return 组装好的查询串
     */
    public static String buildQuery(HashMap<String, String> protocalOptParams,
                                           String charset){
        StringBuilder sb = new StringBuilder();
        // Pairs follow HashMap iteration order, which is unspecified. An empty map gives "", and a
        // null key or value is written as the text null.
        for(String key : protocalOptParams.keySet()) {
            if(sb.length() == 0) {
                // The first pair gets no leading "&". For example, {a=1, b=2} gives "a=1&b=2" or
                // "b=2&a=1".
                sb.append(key + "=" + protocalOptParams.get(key));
            }else{
                sb.append("&" + key + "=" + protocalOptParams.get(key));
            }
        }
        return sb.toString();
    }
}
