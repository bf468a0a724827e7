/*
 * Envelope whose payload stays a raw string in data.
 */
package com.brasavia.common.http;

public class BaseStringResponse extends ApiResponse{


    public String data;
}
