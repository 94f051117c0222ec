package openapi;

/**
 * Turns a response body into its typed response and encrypts outgoing request source data.
 */
public interface AlipayParser<T extends AlipayResponse> {
    T parse(String body);
    Class<T> getResponseClass();

    /* 对参数进行加密 */
    String encryptSourceData(AlipayRequest<?> request, String source, String encryptType,
                             String signType, String charset, String version);
}
