/*
 * Abstract serializable base for Alipay response objects, with a fixed serial version.
 */
package openapi;

import java.io.Serializable;

/**
 * 支付宝接口返回数据对象
 */
public abstract class AlipayResponse implements Serializable {

    private static final long serialVersionUID = 1L;

}
