/*
 * Ready-to-begin message that PkFactory.createClientBeginPkReady fills with sender, address, port
 * and tag.
 */
package app.im.protocol;

public class PkBeginMessage {
  public String name;
  public String address;
  public int port;
  public int timeout;
  public String text;
}
