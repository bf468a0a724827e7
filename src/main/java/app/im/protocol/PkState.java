/*
 * Mutable fields describing a PK's progress, timing, host and result code.
 */
package app.im.protocol;

public class PkState {
  public int step;
  public int count;
  public boolean finished;
  public int code;
  public String name;
  public long startTime;
  public long endTime;
  public String host;
}
