/*
 * Sending side of the display link: bytes, text, flagged text and named files, plus the device id
 * and whether the session is alive.
 */
package com.brasavia.pptAssistant.connect;

/**
 * 向大屏发送数据的通道
 */
public interface NsSender {

    String getDeviceId();

    boolean isSessionAlive();

    void sendBytes(byte[] bytes);

    void sendText(String text);

    void sendTextWithFlag(String text, boolean offline, String role);

    void sendFile(byte[] data, long length, String method, String fileName);
}
