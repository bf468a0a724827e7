/*
 * Connection-progress event whose status lives in ConnectNsMsgEvent's field.
 */
package com.brasavia.pptAssistant.connect.msg;

/**
 * 连接大屏的进度，订阅 ConnectNsMsgEvent 的页面同样收到
 */
public class StatusMessage extends ConnectNsMsgEvent {

    public StatusMessage(String status) {
        super(status);
    }
}
