package com.x.xutils.log;

/** The main manager actor of this library */
public interface Printer {

  void d(Object object);

  void d(String message, Object... args);

  void e(String message, Object... args);

  /**
   * Only the error level has a variant that takes a Throwable.
   */
  void e(Throwable throwable, String message, Object... args);

  void w(String message, Object... args);

  void i(String message, Object... args);

  void v(String message, Object... args);

  void wtf(String message, Object... args);

  Settings init(String tag);

  Settings getSettings();

  /**
   * @param json The json content
   */
  void json(String json);

  /**
   * @param xml The xml content
   */
  void xml(String xml);

  /** Clears all the previous settings and assigns the default values */
  void resetSettings();

  /** Logs with the standard {@link android.util.Log} methods.(v,d,i,w,e,wtf) */
  void log(int priority, String tag, String message, Throwable throwable);

  /**
   * Returns a Printer, so a tag and method count can be chained into one log call.
   */
  Printer t(String tag, int methodCount);
}
