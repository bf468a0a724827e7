/*
 * Event holding one immutable status string about connecting to the display.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 大屏连接状态：start、success 或 fail
 */
public class ConnectNsMsgEvent {
    public final String status;

    public ConnectNsMsgEvent(String status) {
        this.status = status;
    }
}
