/*
 * Text helpers that return a default (empty text, 0 or false) for null or badly formed input
 * instead of throwing. Many methods only forward to another under a second name. The id methods
 * share getUUID, the number parsers share toInt or toFloatSafe, the score checks share isEqual,
 * and the labels share toChineseNumber and num2Char.
 */
package com.brasavia.common.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Text helpers: ids, URL coding, safe number parsing and the labels of answer options.
 */
public final class StringUtils {

    /**
     * Index i holds the numeral for digit i; toChineseNumber only indexes it with digits 0 to 9.
     */
    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    // ---- ids: a random UUID without dashes, 32 hex chars

    public static String getUUID() {
        // UUID.toString gives lowercase hex, so every id is lowercase.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateId() {
        return getUUID();
    }

    public static String generateUuid() {
        return getUUID();
    }

    public static String randomUuid() {
        return getUUID();
    }

    public static String randomId() {
        return getUUID();
    }

    public static String uniqueId() {
        return getUUID();
    }

    public static String getUniqueId() {
        return getUUID();
    }

    public static String createCardId() {
        return getUUID();
    }

    public static String generateFileName() {
        return getUUID();
    }

    // ---- URL coding (UTF-8); null or undecodable text gives ""

    public static String urlEncode(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String urlDecode(String text) {
        // Malformed escapes such as a lone "%" make URLDecoder throw IllegalArgumentException, and
        // the input is then returned unchanged; "+" decodes to a space.
        if (TextUtils.isEmpty(text)) return "";
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * A name as sent URL-encoded by the classroom display, decoded for showing.
     */
    public static String toDisplayText(String text) {
        return urlDecode(text);
    }

    // ---- numbers

    public static float toFloatSafe(String text) {
        try {
            // Trimming lets " 2.5 " parse as 2.5; null throws NullPointerException here and, like
            // unparsable text, gives 0.
            return Float.parseFloat(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }

    public static float parseFloat(String text) {
        return toFloatSafe(text);
    }

    public static int toInt(String text) {
        try {
            // Only whole numbers parse: "3.5" gives 0, and so does "3000000000", which is beyond
            // the int range.
            return Integer.parseInt(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static int toCount(String text) {
        return toInt(text);
    }

    public static int parseOptionCount(String text) {
        return toInt(text);
    }

    public static int parseOptionType(String text) {
        return toInt(text);
    }

    /**
     * Equal as text, or as numbers when both are numbers: "5" equals "5.0".
     */
    public static boolean isEqual(String a, String b) {
        // TextUtils.equals treats two nulls as equal, so isEqual(null, null) is true, while a
        // single null is false.
        if (TextUtils.equals(a, b)) return true;
        if (a == null || b == null) return false;
        try {
            // Both sides are trimmed and compared as floats, so " 5" equals "5.00"; "abc" against
            // "5" throws and gives false.
            return Float.parseFloat(a.trim()) == Float.parseFloat(b.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isScoreEqual(String a, String b) {
        return isEqual(a, b);
    }

    // ---- labels

    /**
     * 1 to 99 in Chinese numerals: 3 gives "三", 10 "十", 12 "十二", 25 "二十五".
     */
    public static String toChineseNumber(int number) {
        // Negative numbers are clamped to 0 and give "零"; 0 to 9 map directly to one digit.
        if (number < 10) return CHINESE_DIGITS[Math.max(number, 0)];
        int tens = number / 10 % 10;
        int ones = number % 10;
        // A tens digit of 1 is dropped, so 15 gives "十五" rather than "一十五"; a ones digit of 0 is
        // dropped, so 30 gives "三十".
        return (tens == 1 ? "" : CHINESE_DIGITS[tens]) + "十" + (ones == 0 ? "" : CHINESE_DIGITS[ones]);
    }

    public static String intToChinese(int number) {
        return toChineseNumber(number);
    }

    /**
     * The option letter of index i: 0 gives "A", 1 "B".
     */
    public static String num2Char(int index) {
        // Adds index to the code of 'A' and casts back to char: 2 gives "C" and 25 gives "Z".
        return String.valueOf((char) ('A' + index));
    }

    public static String toOptionLabel(int index) {
        return num2Char(index);
    }

    public static boolean isChinese(char c) {
        // 0x4E00 to 0x9FA5 is the main block of CJK unified ideographs, so Chinese punctuation
        // outside it gives false.
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
