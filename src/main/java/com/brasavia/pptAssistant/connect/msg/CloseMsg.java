/*
 * Event whose only payload is which target the display closed.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏关闭 ppt 或白板
 */
public class CloseMsg {
    public final String target;

    public CloseMsg(String target) {
        this.target = target;
    }
}
