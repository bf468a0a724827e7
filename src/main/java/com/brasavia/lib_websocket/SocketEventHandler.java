package com.brasavia.lib_websocket;

/**
 * 连接事件处理，回调在主线程
 */
public interface SocketEventHandler extends SocketConnection.SocketListener {
}
