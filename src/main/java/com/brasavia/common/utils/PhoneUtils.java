package com.brasavia.common.utils;

import java.util.regex.Pattern;

/**
 * Checks for a mainland China mobile number: 11 digits starting with 1 and a 3 to 9.
 */
public final class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneUtils() {
    }

    public static boolean isPhoneNum(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isPhoneNum(text);
    }
}
