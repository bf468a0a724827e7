/*
 * Base event for ending the class; subclasses pass their reason up here.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 下课（或账号在其他设备登录），reason 为提示语
 */
public class EndClassEvent {
    public final String reason;

    public EndClassEvent(String reason) {
        this.reason = reason;
    }
}
