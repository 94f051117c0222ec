package com.x.xutils.log;

/**
 * Log级别 {@link LogLevel#FULL} 记录所有请求/响应数据 {@link LogLevel#NONE} 不记录
 */
public enum LogLevel {

  /** 记录所有请求/响应数据 */
  FULL,

  /** 不记录 */
  NONE
}
