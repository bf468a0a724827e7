/*
 * Computes the 16-byte MD5 digest of a byte array with a fresh MessageDigest on each call, so no
 * state is shared between calls.
 */
package app.im.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
  public static byte[] md5(byte[] bytes) throws NoSuchAlgorithmException {
    MessageDigest md = MessageDigest.getInstance("MD5");
    return md.digest(bytes);
  }
}
