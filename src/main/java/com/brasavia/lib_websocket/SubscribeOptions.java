package com.brasavia.lib_websocket;

/**
 * 订阅连接的选项
 */
public class SubscribeOptions {
    /**
     * Seconds between chat.heartbeat packets once the socket is open; 0 sends none.
     */
    public int heartbeatInterval = 5;
}
