/*
 * String keys for launcher interaction. They fall into paired commands with opposite effects
 * (lock, broadcast, auto-join, paint permission), two connection or cast states, and three
 * launcher model keys. Code that compares these values must use the exact strings.
 */
package com.brasavia.launcher;

public class LauncherConstants {

    //交互命令
    public static final String COMMAND_LOCK = "COMMAND_LOCK";
    public static final String COMMAND_UNLOCK = "COMMAND_UNLOCK";
    public static final String COMMAND_START_BROADCAST = "COMMAND_START_BROADCAST";
    public static final String COMMAND_STOP_BROADCAST = "COMMAND_STOP_BROADCAST";
    public static final String COMMAND_AUTO_JOIN = "COMMAND_AUTO_JOIN";
    public static final String COMMAND_NO_AUTO_JOIN = "COMMAND_NO_AUTO_JOIN";
    public static final String COMMAND_ALLOW_PAINT = "COMMAND_ALLOW_PAINT";
    public static final String COMMAND_DISALLOW_PAINT = "COMMAND_DISALLOW_PAINT";

    //交互状态
    public static final String STATE_CONNECT_FAIL = "STATE_CONNECT_FAIL";
    public static final String STATE_REAL_CAST_SUCCESS = "STATE_REAL_CAST_SUCCESS";

    //Launcher常量
    public static final String LAUNCHER_LOGIN_MODEL = "LAUNCHER_LOGIN_MODEl";
    public static final String LAUNCHER_USER_MODEL = "LAUNCHER_USER_MODEL";
    public static final String LAUNCHER_DEBUG_MODEL = "LAUNCHER_DEBUG_MODEL";
}
