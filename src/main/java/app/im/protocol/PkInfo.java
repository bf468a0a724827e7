/*
 * PK event record holding a type tag, id, message, time, and source and target name-port pairs, as
 * filled by PkFactory.createClientEndPk.
 */
package app.im.protocol;

public class PkInfo {

  public String type;
  public String id;
  public String message;
  public PkSource source;
  public PkTarget target;
  public long time;

  public static class PkTarget {
    public String name;
    public int port;
  }

  public static class PkSource {
    public String name;
    public int port;
  }
}
