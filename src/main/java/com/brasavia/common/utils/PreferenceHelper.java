package com.brasavia.common.utils;

/**
 * Correction comments kept on the device until they are sent, one per key (the caller's
 * signature of homework, student and question).
 */
public final class PreferenceHelper {
    private static final String COMMENT_SP_NAME = "HOMEWORK_COMMENT";

    private PreferenceHelper() {
    }

    public static String getComment(String key) {
        return KeyValueStore.getStore(COMMENT_SP_NAME).getString(key, "");
    }

    public static void saveComment(String key, String comment) {
        KeyValueStore.getStore(COMMENT_SP_NAME).putString(key, comment);
    }

    public static void removeComment(String key) {
        KeyValueStore.getStore(COMMENT_SP_NAME).remove(key);
    }
}
