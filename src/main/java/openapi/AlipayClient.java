package openapi;

/**
 * Executes a typed request, delivering results through a callback instead of a return value.
 */
public interface AlipayClient {
    <T extends AlipayResponse> void execute(AlipayRequest<T> request, AlipayCallBack bean);
}
