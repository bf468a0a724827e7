package com.brasavia.lib_websocket.q;

/**
 * 数字解析工具，解析失败时返回默认值而不抛出异常
 */
public class NumberParser {

    /**
     * Returns -1 when the text is not an int, which the frame decoders treat as a bad length.
     */
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return -1;
        }
    }

    public static long parseLong(String str, long defaultValue) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String str, long defaultValue) {
        return parseLong(str, defaultValue);
    }

    /**
     * Two ids are equal when their texts match, or when both parse to the same number ("007" and "7").
     */
    public static boolean isEqual(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.equals(b)) {
            return true;
        }
        long la = parseLong(a, Long.MIN_VALUE);
        return la != Long.MIN_VALUE && la == parseLong(b, Long.MAX_VALUE);
    }
}
