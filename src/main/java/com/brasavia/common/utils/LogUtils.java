/*
 * Sends log lines to logcat through Log.println at the level each method name implies. Every
 * public level method funnels into print. print checks the shared Config flag, takes the tag from
 * the first argument when there are two or more, and builds the text with message. message tries
 * String.format when a "%" appears in the message and arguments follow it; otherwise it joins the
 * arguments with spaces.
 */
package com.brasavia.common.utils;

import android.util.Log;

/**
 * Logcat output of the app. Every method takes (message) or (tag, message...): with two or more
 * arguments the first is the tag, and a message holding "%s" is formatted with the arguments after
 * it. getLogger().setLogcatEnabled(false) silences everything.
 */
public final class LogUtils {

    /**
     * Used whenever a call passes fewer than two arguments, so the single argument is the message.
     */
    private static final String DEFAULT_TAG = "PPTAssistant";
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    /**
     * Shared by every logging call through CONFIG. Changing the flag affects all later calls at
     * once.
     */
    public static final class Config {
        /**
         * volatile so that a switch made on one thread is seen by logging calls on every other
         * thread.
         */
        private volatile boolean logcatEnabled = true;

        public Config setLogcatEnabled(boolean enabled) {
            logcatEnabled = enabled;
            return this;
        }

        public boolean isLogcatEnabled() {
            return logcatEnabled;
        }
    }

    public static Config getLogger() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        print(Log.VERBOSE, contents);
    }

    public static void verbose(Object... contents) {
        print(Log.VERBOSE, contents);
    }

    public static void d(Object... contents) {
        print(Log.DEBUG, contents);
    }

    public static void debug(Object... contents) {
        print(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        print(Log.INFO, contents);
    }

    public static void info(Object... contents) {
        print(Log.INFO, contents);
    }

    public static void logInfo(Object... contents) {
        print(Log.INFO, contents);
    }

    public static void log(Object... contents) {
        print(Log.INFO, contents);
    }

    public static void logWithTag(Object... contents) {
        print(Log.INFO, contents);
    }

    public static void logMessage(Object... contents) {
        print(Log.INFO, contents);
    }

    public static void record(Object... contents) {
        print(Log.INFO, contents);
    }

    public static void w(Object... contents) {
        print(Log.WARN, contents);
    }

    public static void warn(Object... contents) {
        print(Log.WARN, contents);
    }

    public static void e(Object... contents) {
        print(Log.ERROR, contents);
    }

    public static void error(Object... contents) {
        print(Log.ERROR, contents);
    }

    public static void logError(Object... contents) {
        print(Log.ERROR, contents);
    }

    public static void printError(Object... contents) {
        print(Log.ERROR, contents);
    }

    public static void logException(Throwable throwable) {
        // Passes a single argument, so the default tag is used and the stack trace is never
        // treated as a format string.
        print(Log.ERROR, Log.getStackTraceString(throwable));
    }

    static String message(Object... contents) {
        // No arguments at all gives the literal message "null".
        if (contents == null || contents.length == 0) return "null";
        // Skips index 0 when it is the tag: d("Net", "x") logs "x" under the tag "Net", while
        // d("x") logs "x" under the default tag.
        int from = contents.length > 1 ? 1 : 0;
        String first = String.valueOf(contents[from]);
        // Formats only when arguments follow the message: d("T", "x=%s", 5) gives "x=5". A lone
        // "50%" is left as it is.
        if (contents.length > from + 1 && first.contains("%")) {
            Object[] args = new Object[contents.length - from - 1];
            System.arraycopy(contents, from + 1, args, 0, args.length);
            try {
                // A "%" that is not a valid format, e.g. "50% of %s" with too few arguments,
                // throws; the exception is ignored and the arguments are joined instead.
                return String.format(first, args);
            } catch (RuntimeException ignored) {
                // not a format string: fall through to joining
            }
        }
        StringBuilder sb = new StringBuilder(first);
        // d("T", "a", 1) gives "a 1".
        for (int i = from + 1; i < contents.length; i++) sb.append(' ').append(contents[i]);
        return sb.toString();
    }

    private static void print(int priority, Object... contents) {
        if (!CONFIG.logcatEnabled) return;
        // The tag is the first argument whenever there are at least two, even when that argument
        // was meant as text, so d("a", "b") logs "b" under the tag "a".
        String tag = contents != null && contents.length > 1 ? String.valueOf(contents[0]) : DEFAULT_TAG;
        Log.println(priority, tag, message(contents));
    }
}
