/*
 * Contract for a socket connection: connect or subscribe to a URL with a SocketListener, then send
 * data as a Param, an encoded packet stream, bytes, raw bytes or text. Received data comes back
 * through the matching SocketListener callbacks, and onClose reports a close code and reason.
 */
package com.brasavia.lib_websocket;

import com.brasavia.lib_websocket.param.Param;

/**
 * 收发几种方式的信息
 */
public interface SocketConnection {

  //建立连接
  void connect(String url, SocketListener listener)
      throws WebSocketException;

  void subscribe(String url, SocketListener listener, SubscribeOptions options)
      throws WebSocketException;


  void disconnect();

  void close();

  void sendParam(Param param);


  boolean isConnected();

  void sendStream(SocketPacket.EncodedBuffer encodeBytes);

  //发bytes
  void sendBytes(byte[] payload);

  void sendRawBytes(byte[] payload);

  // 文本
  void sendText(String payload);


  // 接受信息回调
  interface SocketListener {

    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;

    //连接打开 回调
    void onOpen();

    //接收来的二进制 回调
    void onBinary(byte[] payload);

    //接收来的raw byte 回调
    void onRawBytes(byte[] payload);

    //接收来的text 回调
    void onText(String payload);

    //接收来的消息回调
    void onParam(Param data);

    //连接关闭 回调
    void onClose(int code, String reason);

  }

}
