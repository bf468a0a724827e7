/*
 * Error that the call observer substitutes, with code -104, for failures not raised by the
 * converter.
 */
package com.brasavia.common.http;

public class NetWorkThrowable extends BaseThrowable {
    public NetWorkThrowable(final int code, final String error) {
        super(code, error);
    }

}
