package com.x.xutils.network.model;

import java.io.Serializable;

/**
 * The type X multi file.
 *
 * @description 多文件上传结果
 */
public class XMultiFile implements Serializable {
}
