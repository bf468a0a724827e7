/*
 * Wraps named key-value stores from KeyValueStore.getStore in typed getters and setters, so
 * callers read and write app settings without knowing store names or key spellings. Each method
 * fetches its store by name on every call and keeps no state of its own. Several keys embed
 * UserSession.getUserId(), so the same call reads a different entry for each signed-in user and
 * has to run after the session has a user. Objects such as the login user and the user are stored
 * as JSON through GsonUtil and parsed back on read, so their classes must stay compatible with
 * JSON saved earlier.
 */
package com.brasavia.common.utils;

import android.content.Context;

import com.brasavia.common.user.LoginUserBean;
import com.brasavia.common.user.UserBean;
import com.brasavia.common.user.UserSession;

public class AppPrefs {
    /**
     * Public store names can be opened directly through KeyValueStore.getStore elsewhere, and
     * renaming any store name leaves data saved under the old name unreachable.
     */
    public static final String PPT_ASSISTANT_SP_NAME = "PPT_ASSISTANT";
    private static final String DEVICE_CONNECT_SP_NAME = "DeviceConnectTime";
    private static final String PICS_PATH_TEMP_SP_NAME = "PicsPathTemp";
    private static final String HOMEWORK_SP_NAME = "HOMEWORK";
    private static final String REQUEST_TIME_SP_NAME = "REQUEST_TIME";
    private static final String WB_PAGE_SP_NAME = "WB_PAGE";
    private static final String WB_PAGE_INDEX_SP_NAME = "WB_PAGE_INDEX";
    private static final String RANDOM_STUDENTS_SP_NAME = "RANDOM_STUDENTS";
    public static final String VIEW_MODEL_SP_NAME = "VIEW_MODEL";
    public static final String SCHOOL_CONFIG_SP_NAME = "SCHOOL_CONFIG";

    /**
     * The key is the user id, an underscore, then the caller's key; for example, user 42 with key
     * "home" gives "42_home", so each user keeps separate timestamps.
     */
    public static void setRequestTime(String key, long value) {
        KeyValueStore.getStore(REQUEST_TIME_SP_NAME).putLong(UserSession.getUserId() + "_" + key, value);
    }

    /**
     * Returns 0 when this user has never stored a time for the key.
     */
    public static long getRequestTime(String key) {
        return KeyValueStore.getStore(REQUEST_TIME_SP_NAME).getLong(UserSession.getUserId() + "_" + key, 0);
    }

    public static void setLoadWorkspaceCleanDb(Context context, boolean value) {
        KeyValueStore.getStore("NAMW").putBoolean("LOAD_WORKSPACE_CLEANDB_20200824", value);
    }

    /**
     * Reads true until setLoadWorkspaceCleanDb has stored false.
     */
    public static boolean isLoadWorkspaceCleanDb(Context context) {
        return KeyValueStore.getStore("NAMW").getBoolean("LOAD_WORKSPACE_CLEANDB_20200824", true);
    }

    public static void setLoginUser(LoginUserBean user) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString("user_login", GsonUtil.toJson(user));
    }

    /**
     * Same effect as setLoginUser: the user is written as JSON under "user_login".
     */
    public static void saveLoginUser(LoginUserBean user) {
        setLoginUser(user);
    }

    /**
     * Reads the JSON written by setLoginUser or saveLoginUser and parses it as LoginUserBean.
     */
    public static LoginUserBean getLoginUser() {
        return GsonUtil.fromJson(KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString("user_login"), LoginUserBean.class);
    }

    /**
     * The key is the user id followed directly by "notice", with no separator; for example, user
     * 42 gives "42notice".
     */
    public static void setNotice(String value) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString(UserSession.getUserId() + "notice", value);
    }

    public static String getNotice() {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString(UserSession.getUserId() + "notice");
    }

    public static void setDeviceConnect(String key, String value) {
        KeyValueStore.getStore(DEVICE_CONNECT_SP_NAME).putString(key, value);
    }

    /**
     * Returns null, not an empty string, when nothing is stored for the key.
     */
    public static String getDeviceConnect(String key) {
        return KeyValueStore.getStore(DEVICE_CONNECT_SP_NAME).getString(key, null);
    }

    public static void setPicPathJson(String value) {
        KeyValueStore.getStore(PICS_PATH_TEMP_SP_NAME).putString("picPathJson", value);
    }

    public static String getPicPathJson() {
        return KeyValueStore.getStore(PICS_PATH_TEMP_SP_NAME).getString("picPathJson", "");
    }

    public static void setPushBroadModel(String value) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString("PushBroadModel", value);
    }

    public static String getPushBroadModel() {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString("PushBroadModel");
    }

    /**
     * The "RANDOM_STUDENTS_" prefix is added here and in getRandomStudents, so callers pass only
     * the suffix; a missing entry reads as an empty string.
     */
    public static void setRandomStudents(String key, String value) {
        KeyValueStore.getStore(RANDOM_STUDENTS_SP_NAME).putString("RANDOM_STUDENTS_" + key, value);
    }

    public static String getRandomStudents(String key) {
        return KeyValueStore.getStore(RANDOM_STUDENTS_SP_NAME).getString("RANDOM_STUDENTS_" + key, "");
    }

    /**
     * Keys are used exactly as given, and getViewModel returns an empty string for a key that is
     * missing or removed.
     */
    public static void setViewModel(String key, String value) {
        KeyValueStore.getStore(VIEW_MODEL_SP_NAME).putString(key, value);
    }

    public static String getViewModel(String key) {
        return KeyValueStore.getStore(VIEW_MODEL_SP_NAME).getString(key, "");
    }

    public static void removeViewModelKey(String key) {
        KeyValueStore.getStore(VIEW_MODEL_SP_NAME).remove(key);
    }

    public static void setSchoolConfig(String key, String value) {
        KeyValueStore.getStore(SCHOOL_CONFIG_SP_NAME).putString(key, value);
    }

    public static String getSchoolConfig(String key) {
        return KeyValueStore.getStore(SCHOOL_CONFIG_SP_NAME).getString(key, "");
    }

    public static void setTodayDateString(String value) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString("TodayDateStrng", value);
    }

    public static String getTodayDateString() {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString("TodayDateStrng");
    }

    /**
     * Stored under "user", an entry separate from the login user saved under "user_login".
     */
    public static void setUser(UserBean user) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString("user", GsonUtil.toJson(user));
    }

    public static UserBean getUser() {
        return GsonUtil.fromJson(KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString("user"), UserBean.class);
    }

    /**
     * Page data is a per-user string; getWbPage falls back to "[]", an empty JSON array, when the
     * user has nothing saved.
     */
    public static void setWbPage(String page) {
        KeyValueStore.getStore(WB_PAGE_SP_NAME).putString("WB_PAGE_" + UserSession.getUserId(), page);
    }

    public static String getWbPage() {
        return KeyValueStore.getStore(WB_PAGE_SP_NAME).getString("WB_PAGE_" + UserSession.getUserId(), "[]");
    }

    /**
     * The index lives in the same store as the page data, under its own per-user key, and reads as
     * 0 when unset.
     */
    public static void setWbPageIndex(int index) {
        KeyValueStore.getStore(WB_PAGE_SP_NAME).putInt("WB_PAGE_INDEX_" + UserSession.getUserId(), index);
    }

    public static int getWbPageIndex() {
        return KeyValueStore.getStore(WB_PAGE_SP_NAME).getInt("WB_PAGE_INDEX_" + UserSession.getUserId(), 0);
    }

    public static boolean getAgreementConfirm() {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getBoolean("AgreementConfirm", false);
    }

    /**
     * Generic access to the PPT_ASSISTANT store, whose keys share one namespace with the fixed
     * keys used here, such as "deviceId" or "AgreementConfirm".
     */
    public static String getPptAssistantValue(String key) {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString(key, "");
    }

    /**
     * The caller's defaultValue is returned when no mode has been saved.
     */
    public static String getCropImageMode(String defaultValue) {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString("cropImageMode", defaultValue);
    }

    public static String getDeviceId() {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getString("deviceId");
    }

    public static long getLastCheckNotificationTime() {
        return KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).getLong("LastCheckNotificationTime", 0);
    }

    /**
     * Any key in the shared store can be removed this way, including the fixed ones the typed
     * methods use.
     */
    public static void removePptAssistantKey(String key) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).remove(key);
    }

    public static void setAgreementConfirm(boolean confirm) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putBoolean("AgreementConfirm", confirm);
    }

    public static void setPptAssistantValue(String key, String value) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString(key, value);
    }

    public static void setCropImageMode(String mode) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString("cropImageMode", mode);
    }

    public static void setDeviceId(String deviceId) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putString("deviceId", deviceId);
    }

    public static void setLastCheckNotificationTime(long time) {
        KeyValueStore.getStore(PPT_ASSISTANT_SP_NAME).putLong("LastCheckNotificationTime", time);
    }
}
