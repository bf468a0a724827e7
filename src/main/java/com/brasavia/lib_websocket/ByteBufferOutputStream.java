/*
 * An OutputStream that writes into a direct ByteBuffer, swapping in a larger copy when a write
 * would pass its capacity. Writers fill it, then a reader calls flipBuffer and reads getBuffer,
 * and clearBuffer readies it for reuse. getBuffer must be fetched again after writing, since
 * growth replaces the buffer.
 */
package com.brasavia.lib_websocket;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferOutputStream extends OutputStream {
  private ByteBuffer buffer = null;
  private final int initialCapacity;
  private final int growthIncrement;

  public ByteBufferOutputStream() {
    this(1024 * 128, 1024 * 64);
  }

  public ByteBufferOutputStream(int initialCapacity, int growthIncrement) {
    this.initialCapacity = initialCapacity;
    this.growthIncrement = growthIncrement;
    // Create a new byte buffer with initial capacity.
    buffer = ByteBuffer.allocateDirect(this.initialCapacity);
    ((Buffer) buffer).clear();
  }

  @Override
  public synchronized void write(int b) throws IOException {
    if ((buffer.position() + 1) > buffer.capacity()) {
      ensureCapacity(buffer.capacity() + 1);
    }
    buffer.put((byte) b);
  }

  @Override
  public synchronized void write(byte[] b, int off, int len) throws IOException {
    if ((buffer.position() + len) > buffer.capacity()) {
      ensureCapacity(buffer.capacity() + len);
    }
    buffer.put(b, off, len);
  }

  @Override
  public synchronized void write(byte[] buf) throws IOException {
    write(buf, 0, buf.length);
  }

  /**
   * Rounds up to the next multiple of growthIncrement strictly above len: with 64 KiB steps, len
   * 131073 gives 196608, and so does len 131072. The whole old buffer is copied from index 0, then
   * the write position is restored.
   */
  public synchronized void ensureCapacity(int len) {
    // If buffer length is less than required.
    if (len > this.buffer.capacity()) {
      // Get existing buffer.
      ByteBuffer old = this.buffer;
      int position = this.buffer.position();
      // Calculate new buffer size.
      int size = ((len / growthIncrement) + 1) * growthIncrement;
      // Create new buffer.
      this.buffer = ByteBuffer.allocateDirect(size);
      ((Buffer) old).clear();
      ((Buffer) this.buffer).clear();
      this.buffer.put(old);
      ((Buffer) this.buffer).position(position);
    }
  }

  public synchronized void writeString(final String text)
      throws IOException {
    this.write(text.getBytes("UTF-8"));
  }

  public synchronized void writeCrLf()
      throws IOException {
    this.write(13);
    this.write(10);
  }

  /**
   * Sets the limit to the written length and the position to 0; call clearBuffer before writing
   * again, because writes check only capacity.
   */
  public Buffer flipBuffer() {
    return ((Buffer) buffer).flip();
  }

  public ByteBuffer getBuffer() {
    return this.buffer;
  }

  public int remaining() {
    return buffer.remaining();
  }

  public Buffer clearBuffer() {
    return ((Buffer) buffer).clear();
  }
}
