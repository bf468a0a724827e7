/*
 * Common envelope read first from every non-String body; code 1 means success.
 */
package com.brasavia.common.http;

public class ApiResponse {
    public int     code;
    public String  msg = "未正常进行解析,请联系管理员";
    public long    responsetime;
}
