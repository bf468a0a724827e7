package com.brasavia.rtsp.utils;

/**
 * 字节数组工具
 */
public class ByteArrayTools {

    /**
     * Hex of every byte separated by spaces, e.g. {0, 0, 1, 0x67} gives "00 00 01 67".
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
