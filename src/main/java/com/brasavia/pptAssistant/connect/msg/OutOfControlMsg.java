/*
 * Event naming the target whose remote control the display has left.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏端已退出遥控（如手动操作了电脑）
 */
public class OutOfControlMsg {
    public final String target;

    public OutOfControlMsg(String target) {
        this.target = target;
    }
}
