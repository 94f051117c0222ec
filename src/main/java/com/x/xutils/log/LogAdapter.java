package com.x.xutils.log;

/** A minimal interface/contract that all log adapters should implement */
public interface LogAdapter {
  /**
   * Each method takes a tag and a finished message, one per Log priority.
   */
  void d(String tag, String message);
  void e(String tag, String message);
  void w(String tag, String message);
  void i(String tag, String message);
  void v(String tag, String message);
  void wtf(String tag, String message);
}
