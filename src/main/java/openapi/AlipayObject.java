/*
 * A Serializable base type for request parameter models, with a fixed serialVersionUID.
 */
package openapi;

import java.io.Serializable;

/**
 * 商户提交请求数据对象
 */
public abstract class AlipayObject implements Serializable {

    private static final long serialVersionUID = 1L;

}
