/*
 * Computes MD5 digests of strings, byte arrays and files, and writes a digest as lowercase hex
 * padded to two characters per byte, so 32 characters for MD5.
 */
package com.brasavia.lib_websocket.q;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Util {

    public static String bytesToHex(byte[] bytes) {
        int i = bytes.length * 2;

        // Signum 1 reads the bytes as unsigned, but toString(16) drops leading zeros, so the loop
        // pads up to length*2; a digest starting 0x00 0x0f loses three digits, and "000" is
        // prepended.
        String result = new BigInteger(1, bytes).toString(16);
        StringBuffer sBuffer = new StringBuffer(32);

        for(int j=0;j<i-result.length();j++){
            sBuffer.append("0");
        }
        return sBuffer.toString() + result;
    }

    public static String md5OfString(String str) {
        // Uses the platform default charset.
        return md5OfBytes(str.getBytes());
    }

    public static String md5OfBytes(byte[] bytes) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            // Gives null on failure, while md5OfFile gives "".
            return null;
        }
        return bytesToHex(md5.digest());
    }

    public static String md5OfFile(final String filePath) {
        File file = new File(filePath);

        if (!file.isFile()) {
            // A missing path or directory gives "", the same value as a read failure.
            return "";
        }
        int BUFFER_SIZE = 16 * 1024;//16 KB
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[BUFFER_SIZE];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return bytesToHex(digest.digest());
    }
}
