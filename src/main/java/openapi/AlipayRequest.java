package openapi;

import java.util.Map;

/**
 * 支付宝开放平台客户端请求接口定义
 */
public interface AlipayRequest<T extends AlipayResponse> {

    /**
     * 获取业务参数模型
     *
     * @return 请求参数对象
     */
    public AlipayObject getBizModel();

    /**
     * 设置业务参数模型
     *
     * @param object
     */
    public void setBizModel(AlipayObject object);

    /**
     * 获取文本参数
     *
     * @return 参数名到参数值的映射table
     */
    public Map<String, String> getTextParams();

    /**
     * 获取服务接口名称
     *
     * @return
     */
    public String getApiMethodName();

    /**
     * 返回异步通知URL
     *
     * @return
     */
    public String getNotifyUrl();

    /**
     * 设置服务器异步通知页面路径
     *
     * @param notifyUrl
     */
    public void setNotifyUrl(String notifyUrl);

    /**
     * 获取页面跳转同步通知URL
     *
     * @return
     */
    public String getReturnUrl();

    /**
     * 设置页面跳转同步通知URL
     *
     * @param returnUrl
     */
    public void setReturnUrl(String returnUrl);

    /**
     * 设置所需的api版本号
     *
     * @param version
     */
    public void setApiVersion(String version);

    /**
     * 返回所需api版本号
     *
     * @return
     */
    public String getApiVersion();

    /**
     * 设置是否使用加密请求
     *
     * @param needEncrypt
     */
    public void setNeedEncrypt(boolean needEncrypt);

    /**
     * 返回是否是使用加密请求的开关信息
     *
     * @return
     */
    public boolean isNeedEncrypt();

    /**
     * 返回针对该接口返回信息按何种类型返回解析类
     *
     * @return
     */
    public Class<T> getResponseClass();

    /**
     * 设置销售产品码
     *
     * @param prodCode
     */
    public void setProdCode(String prodCode);

    /**
     * 返回销售产品码
     *
     * @return
     */
    public String getProdCode();

    /**
     * 返回终端类型
     *
     * @return
     */
    public String getTerminalType();

    /**
     * 设置终端类型
     *
     * @param terminalType
     */
    public void setTerminalType(String terminalType);

    /**
     * 终端信息
     *
     * @return
     */
    public String getTerminalInfo();

    /**
     * 设置终端信息
     *
     * @param terminalInfo
     */
    public void setTerminalInfo(String terminalInfo);
}
