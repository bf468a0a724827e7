/*
 * Process-wide mutable settings; when isDisabled is true, WebsocketControl's connect and
 * disconnect do nothing and isConnected reports false.
 */
package com.brasavia.lib_websocket;

public class WebsocketConfig {
  public static final boolean DEBUG = false;

  public static String SCOPE_ALL = "all";
  public static String SCOPE_WB  = "wb";
  public static String ROLE_TEACHER = "teacher";
  public static String ROLE_STUDENT = "student";
  // 默认发给大屏(教师端)
  public static String DEFAULT_ROLE = ROLE_TEACHER;

  public static String serverAddress;
  public static boolean isDisabled = false;
}
