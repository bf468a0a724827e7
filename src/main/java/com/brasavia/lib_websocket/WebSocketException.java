/*
 * Checked exception declared by SocketConnection's connect and subscribe, with an optional cause.
 */
package com.brasavia.lib_websocket;

public class WebSocketException  extends Exception {
  private static final long serialVersionUID = 1L;

  public WebSocketException(String message) {
    super(message);
  }

  public WebSocketException(String message, Throwable cause) {
    super(message, cause);
  }
}
