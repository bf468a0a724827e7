/*
 * Error carrying a numeric code beside its message, so subscribers can branch on it.
 */
package com.brasavia.common.http;

public class BaseThrowable extends Throwable {
    public int    code;

    public BaseThrowable(final int code, final String error) {
        super(error);
        this.code = code;
    }

}
