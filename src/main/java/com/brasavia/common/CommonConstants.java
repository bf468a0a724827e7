/*
 * App-wide constants: a debug flag, package and build labels, and placeholder values for invalid
 * and empty.
 */
package com.brasavia.common;

public final class CommonConstants {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.brasavia.common";
    public static final String BUILD_TYPE = "release";


    public static final int INVALID_VALUE = -1;
    public static final String EMPTY = "";
}
