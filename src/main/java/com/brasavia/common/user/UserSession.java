/*
 * Gives static access to the current user: the UserBean is loaded from AppPrefs on first use,
 * cached in a static field, and read through getters that return an empty string when no user
 * exists. setCurrentUser replaces both the cache and the stored copy, while setToken changes only
 * the cached bean. RequestHeaderFunction reads the token and school id here on each request.
 */
package com.brasavia.common.user;

import com.brasavia.common.utils.AppPrefs;

public class UserSession {
    /**
     * Stays null until loaded or set; while AppPrefs holds no user, every getter call asks
     * AppPrefs again.
     */
    private static UserBean currentUser;

    public static String getAvatar() {
        // The empty-string fallback covers only a missing user; a user with a null avatar returns
        // null.
        if (getCurrentUser() != null) {
            return getCurrentUser().getAvatar();
        }
        return "";
    }

    public static String getMobile() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getMobile();
        }
        return "";
    }

    public static String getPhase() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getPhase();
        }
        return "";
    }

    public static String getRealname() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getRealname();
        }
        return "";
    }

    /**
     * getRealName and getTeacherName are aliases of getRealname, and getTeacherId is an alias of
     * getUserId.
     */
    public static String getRealName() {
        return getRealname();
    }

    public static String getTeacherName() {
        return getRealname();
    }

    public static String getTeacherId() {
        return getUserId();
    }

    /**
     * This device's id as saved in AppPrefs, which the push binding reports with the user.
     */
    public static String getUserDeviceId() {
        return AppPrefs.getDeviceId();
    }

    public static String getSchoolId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getSchoolid();
        }
        return "";
    }

    public static String getSchoolName() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getSchoolName();
        }
        return "";
    }

    public static String getSubjectId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getSubjectid();
        }
        return "";
    }

    public static String getSubNameList() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getSubNameList();
        }
        return "";
    }

    public static String getToken() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getToken();
        }
        return "";
    }

    public static String getUnionId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getUnionid();
        }
        return "";
    }

    public static UserBean getCurrentUser() {
        if (currentUser == null) {
            currentUser = AppPrefs.getUser();
        }
        return currentUser;
    }

    public static String getUserId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getId();
        }
        return "";
    }

    public static String getUserName() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getUserName();
        }
        return "";
    }

    /**
     * Does nothing when there is no user, and the new token is not written back to AppPrefs until
     * setCurrentUser is called.
     */
    public static void setToken(String token) {
        if (getCurrentUser() != null) {
            getCurrentUser().setToken(token);
        }
    }

    /**
     * Passing null clears the cache, so the next getCurrentUser call reads AppPrefs again.
     */
    public static void setCurrentUser(UserBean user) {
        UserSession.currentUser = user;
        AppPrefs.setUser(user);
    }

    /**
     * Same effect as setCurrentUser.
     */
    public static void saveCurrentUser(UserBean user) {
        setCurrentUser(user);
    }
}
