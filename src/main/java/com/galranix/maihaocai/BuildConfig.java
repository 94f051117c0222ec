/**
 * Hand-written in place of the file Gradle generates for the debug build.
 */
package com.galranix.maihaocai;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.galranix.maihaocai";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from build type: debug
  public static final String BASE_URL = "http://127.0.0.1:8080/";
  // Field from build type: debug
  public static final boolean isDevData = false;
}
