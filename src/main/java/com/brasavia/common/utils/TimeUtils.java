/*
 * Converts between Date, epoch milliseconds and text, building a new SimpleDateFormat with the
 * China locale on every call, so no format object is shared between threads. Most methods forward
 * to one of four cores: date2String, string2Date, string2String and formatTime(String). Overloads
 * with the same name return different things. formatDate(String) formats the current time,
 * formatDate(String, String) reformats a server time, and formatDate(String, DateFormat) returns
 * millis; format and formatTime split the same way.
 */
package com.brasavia.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text. Server times come as "yyyy-MM-dd HH:mm:ss"; unparsable text gives null dates,
 * 0 millis or "". Durations (formatMinutes/formatSeconds) take milliseconds.
 */
public final class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * Locale.CHINA fixes the digits and the month and day names, so the output does not follow the
     * device language.
     */
    private static SimpleDateFormat newFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // ---- now

    public static Date getNowDate() {
        return new Date();
    }

    public static String getNowString() {
        return date2String(new Date(), DEFAULT_PATTERN);
    }

    public static String getNowString(String pattern) {
        return date2String(new Date(), pattern);
    }

    public static String getNowTimeWithSeconds() {
        return getNowString();
    }

    public static String getCurrentTimeString() {
        return getNowString();
    }

    public static String format(String pattern) {
        return getNowString(pattern);
    }

    public static String formatNow(String pattern) {
        return getNowString(pattern);
    }

    public static String formatCurrent(String pattern) {
        return getNowString(pattern);
    }

    public static String getNowFormatted(String pattern) {
        return getNowString(pattern);
    }

    public static String formatDate(String pattern) {
        return getNowString(pattern);
    }

    // ---- date, millis and text

    public static String date2String(Date date, String pattern) {
        // pattern must be a valid SimpleDateFormat pattern, or the constructor throws
        // IllegalArgumentException.
        return date == null ? "" : newFormat(pattern).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return date2String(date, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        // The millis count from the epoch and are shown in the device's default time zone, because
        // newFormat sets none.
        return date2String(new Date(millis), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatTime(long millis) {
        return formatDate(millis, DEFAULT_PATTERN);
    }

    public static Date string2Date(String time, String pattern) {
        if (time == null) return null;
        try {
            // parse starts at the beginning and may stop before the end, so trailing text after a
            // full match still parses. The format is lenient, so a month of 13 rolls into the next
            // year; text too short for the pattern gives null.
            return newFormat(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String time, String pattern) {
        return string2Date(time, pattern);
    }

    /**
     * A server time in millis, 0 when it cannot be read.
     */
    public static long formatTime(String time) {
        Date date = string2Date(time, DEFAULT_PATTERN);
        return date == null ? 0 : date.getTime();
    }

    public static long convertTime(String time) {
        return formatTime(time);
    }

    /**
     * A time read with the given format, in millis; 0 when it cannot be read.
     */
    public static long formatDate(String time, DateFormat format) {
        try {
            // Null text gives 0 without calling the format; the given format keeps its own time
            // zone and leniency.
            return time == null ? 0 : format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A server time shown with another pattern: "2024-03-05 08:09:10" with "yyyy-MM-dd" gives
     * "2024-03-05"; text that is not a server time is returned as it is.
     */
    public static String string2String(String time, String pattern) {
        Date date = string2Date(time, DEFAULT_PATTERN);
        // A null time gives "" here instead of null.
        return date == null ? (time == null ? "" : time) : date2String(date, pattern);
    }

    public static String formatDateString(String time, String pattern) {
        return string2String(time, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return string2String(time, pattern);
    }

    public static String format(String time, String pattern) {
        return string2String(time, pattern);
    }

    // ---- durations in milliseconds, two digits each: 65000 gives "01" and "05"

    public static String formatMinutes(long millis) {
        // Minutes do not wrap at 60: 3725000 ms gives "62", and 100 minutes or more give three
        // digits. Negative input is clamped to 0 and gives "00".
        return String.format(Locale.CHINA, "%02d", Math.max(millis, 0) / 60000);
    }

    public static String formatSeconds(long millis) {
        // Seconds wrap at 60 to pair with formatMinutes: 3725000 ms is 3725 s, and 3725 % 60 gives
        // "05".
        return String.format(Locale.CHINA, "%02d", Math.max(millis, 0) / 1000 % 60);
    }

    public static String formatMinute(long millis) {
        return formatMinutes(millis);
    }

    public static String formatSecond(long millis) {
        return formatSeconds(millis);
    }
}
