package com.brasavia.lib_websocket;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brasavia.lib_websocket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2811;
  public static final String VERSION_NAME = "1.3.2.0331";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.brasavia.lib_websocket";
}
