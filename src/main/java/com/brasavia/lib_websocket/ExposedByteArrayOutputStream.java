/*
 * ByteArrayOutputStream that hands out its internal array without copying; only the first size()
 * bytes of getBuffer are written, and toInputStream reads exactly those.
 */
package com.brasavia.lib_websocket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ExposedByteArrayOutputStream
    extends ByteArrayOutputStream {

  public ExposedByteArrayOutputStream() {
    super();
  }

  public ExposedByteArrayOutputStream(int initialSize) {
    super(initialSize);
  }

  public byte[] getBuffer() {
    return this.buf;
  }

  public InputStream toInputStream() {
    return new ByteArrayInputStream(buf, 0, count);
  }
}
