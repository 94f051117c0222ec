package com.x.xutils.network.model;

import java.io.Serializable;

/**
 * The type Base bean.
 *
 */
@SuppressWarnings("all")
public class BaseBean implements Serializable{
}
