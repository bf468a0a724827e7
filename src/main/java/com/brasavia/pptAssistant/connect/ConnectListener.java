/*
 * Notified by NsReceiver when subscription succeeds or its current socket closes.
 */
package com.brasavia.pptAssistant.connect;

/**
 * 建立连接的事件
 */
public interface ConnectListener {
    void onSuccess();

    void onDisconnected(int code);
}
