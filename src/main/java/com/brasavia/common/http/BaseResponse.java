package com.brasavia.common.http;

/**
 * A server reply: code (1 = success) and msg come from ApiResponse; each subclass declares the
 * data field with its own type.
 */
public class BaseResponse extends ApiResponse {
}
