/*
 * Computes the SHA-1 digest of a string or byte array and returns it as lowercase hex, two
 * characters per byte, so 40 characters.
 */
package com.brasavia.lib_websocket.param;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1 {

	public static String encrypt(String data) {
		// getBytes() uses the platform default charset.
		return encrypt(data.getBytes());
	}

	public static String encrypt(byte[] data) {
		StringBuffer hexValue = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");

			md.update(data);

			byte[] bResult = md.digest();

			hexValue = new StringBuffer();
			for (int i = 0; i < bResult.length; i++) {
				// Masking turns a signed byte such as -1 into 255 ("ff"); values below 16, e.g. 10
				// giving "a", get a leading 0.
				int val = bResult[i] & 0xff;
				String tmp = Integer.toHexString(val);
				if (tmp.length() < 2)
					hexValue.append(0);
				hexValue.append(tmp);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Gives an empty string when SHA-1 is unavailable.
		return hexValue != null ? hexValue.toString() : "";
	}
}
