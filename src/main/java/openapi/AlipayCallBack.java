package openapi;

/**
 * A callback that receives a parsed response and returns one of the same type.
 */
public interface AlipayCallBack {
    <T extends AlipayResponse> T onResponse(T bean);
}
