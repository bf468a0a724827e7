/*
 * Holds the string keys and action names shared by the login flow, plus the integer login types.
 * LoginActivity compares these types with AppChannel.helper.getLoginType() to mark and start login
 * fragments.
 */
package com.brasavia.pptAssistant.login;

/**
 * 登录使用的常量
 */
public class LoginConstants {

    public static final String PHONE_NAME = "PHONE_NAME";
    public static final String SCHOOL_NAME = "SCHOOL_NAME";
    public static final String SUBJECT_NAME = "SUBJECT_NAME";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String DISTRICT_NAME = "DISTRICT_NAME";
    public static final String SCHOOL_ID = "SCHOOL_ID";
    public static final String SUBJECT_ID = "SUBJECT_ID";
    public static final String CITY_ID = "CITY_ID";
    public static final String DISTRICT_ID = "DISTRICT_ID";
    public static final String TITLE = "TITLE";
    public static final String SCHOOL_ENTITY = "SCHOOL_ENTITY";
    public static final String SCHOOL_LIST = "SCHOOL_LIST";
    public static final String SUBJECT_ENTITY = "SUBJECT_ENTITY";
    public static final String PHASE = "PHASE";
    public static final String REGIONAL_LIST = "REGIONAL_LIST";
    public static final String PASSWORD="PASSWORD";

    public static final String SAFE_ID="SAFE_ID";
    public static final String OVERWRITE_NAME="OVERWRITE_NAME";

    public static final String INTENT_TO_MAINACTIVITY = "INTENT_TO_MAINACTIVITY";

    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * The two action strings differ only in their last segment, logout versus login.
     */
    public static final String ACTION_LOGOUT = "com.brasavia.launcher.teacher.logout";
    public static final String ACTION_LOGIN = "com.brasavia.launcher.teacher.login";
    public static final String OPEN_FROM_DIALOG = "OPEN_FROM_DIALOG";

    /**
     * The int constants below are the values stored under this key's login type and compared in
     * LoginActivity's type dialog.
     */
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    /** 登录类型-默认登录方式 */
    public static final int TYPE_DATEDU = 1;
    /**
     * Types 2 and 3 both start AhjyglLoginFragment in LoginActivity, which passes the type along.
     * Types 4 and 5, used there as literals, have no constant here.
     */
    public static final int TYPE_AHJYGL_TELIT = 2;
    public static final int TYPE_AHJYGL_DATEDU = 3;
}
