/*
 * Empty marker posted on the default EventBus when a response returns code 401 or 402.
 */
package com.brasavia.common.http;


public class TokenExpiredEvent {
}
