/*
 * Carries the display's end-of-class text up into EndClassEvent's reason field.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏下课指令，订阅 EndClassEvent 的页面同样收到
 */
public class ClassEndMsg extends EndClassEvent {

    public ClassEndMsg(String reason) {
        super(reason);
    }
}
