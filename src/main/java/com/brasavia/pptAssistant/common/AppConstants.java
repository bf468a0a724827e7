/*
 * Shared constants with no behaviour: two integer values, four source tags, a set of key strings
 * and one code held as a string.
 */
package com.brasavia.pptAssistant.common;

public class AppConstants {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    /**
     * The values carry a FROM_ prefix that the constant names drop, so compare against the
     * constants rather than strings built from the names.
     */
    public static final String SOURCE_CONNECT = "FROM_CONNECT";
    public static final String SOURCE_HOME_WORK = "FROM_HOME_WORK";
    public static final String SOURCE_TEACH = "FROM_TEACH";
    public static final String SOURCE_MICRO = "FROM_MICRO";
    /**
     * Unlike the other keys, these two values are lower camel case instead of repeating the
     * constant name.
     */
    public static final String KEY_FRAGMENT_TYPE = "fragmentType";
    public static final String KEY_ACTIVITY_TYPE = "activityType";
    public static final String KEY_KEYWORD = "KEY_KEYWORD";
    public static final String KEY_IS_UNIFIED = "KEY_IS_UNIFIED";
    public static final String KEY_IS_MICRO = "KEY_IS_MICRO";
    public static final String KEY_RESOURCE_ID = "KEY_RESOURCE_ID";
    public static final String KEY_RESOURCE_NAME = "KEY_RESOURCE_NAME";
    public static final String KEY_STUDY_SITUATION_TYPE = "KEY_STUDY_SITUATION_TYPE";
    public static final String KEY_STUDY_SITUATION_ID = "KEY_STUDY_SITUATION_ID";
    public static final String KEY_STUDY_SITUATION_SHARE_ID = "KEY_STUDY_SITUATION_SHARE_ID";
    public static final String KEY_STUDY_SITUATION_BATCH_ID = "KEY_STUDY_SITUATION_BATCH_ID";
    public static final String KEY_STUDY_SITUATION_INDICATOR_COLOR = "KEY_STUDY_SITUATION_INDICATOR_COLOR";
    public static final String KEY_COMMON_CACHE = "KEY_COMMON_CACHE";
    /**
     * Held as a string, so it must be compared with equals, not against the number 113.
     */
    public static final String CODE_113="113";
}
