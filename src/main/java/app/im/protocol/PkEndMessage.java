/*
 * Search-end message that PkFactory.createClientSearchEnd fills with codes, port and tag.
 */
package app.im.protocol;

public class PkEndMessage {
  public int port;
  public int type;
  public String name;
  public int timeout;
  public String text;
}
