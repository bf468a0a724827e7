/*
 * Error raised by the response converter, carrying a local or server code.
 */
package com.brasavia.common.http;

public class DateduThrowable extends BaseThrowable {
    public DateduThrowable(final int code, final String error) {
        super(code, error);
    }
}
