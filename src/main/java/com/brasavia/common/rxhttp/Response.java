/*
 * Generic reply: code, message, typed data and time; msg has a default.
 */
package com.brasavia.common.rxhttp;

public class Response<T> {
    public int code;
    public String msg = "未正常进行解析,请联系管理员";
    public T data;
    public long responsetime;
}
