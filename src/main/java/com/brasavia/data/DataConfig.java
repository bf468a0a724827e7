/*
 * Holds fixed constants for the data module: a debug flag, build identifiers and sentinel values.
 */
package com.brasavia.data;

public final class DataConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.brasavia.data";
    public static final String BUILD_TYPE = "release";
    public static final int NONE = -1;
    public static final String EMPTY = "";
}
