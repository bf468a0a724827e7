package com.brasavia.lib_websocket;

import java.util.ArrayDeque;

/**
 * 发送的数据包
 */
public class SocketPacket {

    /**
     * A reusable byte buffer for an encoded frame: obtain() takes one from the pool, recycle() puts it back.
     * Only the first getLength() bytes of getBuffer() are the frame.
     */
    public static class EncodedBuffer {
        private static final int MAX_POOL_SIZE = 8;
        private static final ArrayDeque<EncodedBuffer> pool = new ArrayDeque<>();
        private byte[] buffer = new byte[0];
        private int length;

        public static EncodedBuffer obtain() {
            synchronized (pool) {
                EncodedBuffer buffer = pool.poll();
                return buffer != null ? buffer : new EncodedBuffer();
            }
        }

        public void allocate(int size) {
            if (buffer.length < size) {
                buffer = new byte[size];
            }
            length = 0;
        }

        public byte[] getBuffer() {
            return buffer;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void recycle() {
            synchronized (pool) {
                if (pool.size() < MAX_POOL_SIZE) {
                    pool.add(this);
                }
            }
        }
    }
}
