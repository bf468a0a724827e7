/*
 * Static file helpers: extension parsing and rewriting, file size, a file MD5 through Md5Util, and
 * quiet closing. It also holds a string map and two buffer settings in static fields that every
 * caller shares.
 */
package com.brasavia.lib_websocket.q;

import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {
	public static final int MODE_NONE = 0;
	public static final int MODE_READ = 1;
	public static final int MODE_WRITE = 2;
	public static final String ENCODING_UTF8 = "UTF-8";

	/**
	 * Backs putValue, getValue and removeValue; putting an existing key replaces its value, and
	 * getValue returns null for an absent key.
	 */
	private static Map<String, String> stringStore = new HashMap<String, String>();

	public static int bufferSize;
	public static int bufferCount;

	public static void putValue(String key, String value) {
		stringStore.put(key, value);
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				Log.e("ReadFileUtils Error", "Method:readFile, Action:closeReader\t" + e.getMessage());
			}
		}
	}

	public static String fileMd5(String filename) {
		return Md5Util.md5OfFile(filename);
	}

	/**
	 * Compares extensions as getFileExtension returns them, dot included. "a.txt" with ".txt" is
	 * returned unchanged, and "a" with ".txt" gives "a.txt". A path with directories that does not
	 * exist has no extension there, so "/x/a.txt" gives "/x/a.txt.txt".
	 */
	public static String appendExtension(String filePath, String fileExt) {
		String curExt = getFileExtension(filePath);
		String newExt = getFileExtension(fileExt);
		if (curExt.equals(newExt)) {
			return filePath;
		} else if (TextUtils.isEmpty(curExt)) {
			return filePath + newExt;
		} else if (TextUtils.isEmpty(newExt) && filePath.endsWith(curExt)) {
			return filePath;
		}
		// Different non-empty extensions stack: "a.txt" with ".bak" gives "a.txt.bak".
		return filePath + newExt;
	}

	public static long getFileSize(String path) {
		File file = new File(path);
		// A missing path or a directory gives 0.
		if (!file.isFile()) {
			return 0;
		}
		return file.length();
	}

	/**
	 * Unlike getFileExtension, returns the text after the last dot without the dot, e.g.
	 * "a.tar.gz" gives "gz"; the dot may sit in a directory part.
	 */
	public static String getExtension(String fileName) {
		if ((fileName == null) || ("".equalsIgnoreCase(fileName))) {
			return "";
		}
		int index = fileName.lastIndexOf(".");
		if (index == -1) {
			return "";
		}
		return fileName.substring(index + 1);
	}

	public static String getValue(String key) {
		return stringStore.get(key);
	}

	/**
	 * Returns the int boxed as an Integer.
	 */
	public static Object getBufferCount() {
		return bufferCount;
	}

	public static int getBufferSize() {
		return bufferSize;
	}

	/**
	 * Returns the extension with its dot, e.g. ".txt". A bare name is parsed as given; for a value
	 * with directory parts the extension is returned only if the file exists, otherwise "".
	 */
	public static String getFileExtension(String fileName) {
		if (fileName == null || fileName.isEmpty()) {
			return "";
		} else {
			File file = new File(fileName);
			String justFileName = file.getName();
			int index = justFileName.lastIndexOf(".");
			if (index == -1) {
				return "";
			} else {
				if (justFileName.equals(fileName)) {
					return justFileName.substring(index);
				} else {
					if (file.exists())
						return justFileName.substring(index);
					else
						return "";
				}
			}
		}
	}

	public static String removeExtension(String fileName) {
		if ((fileName == null) || ("".equalsIgnoreCase(fileName))) {
			return "";
		}
		int index = fileName.lastIndexOf(".");
		// With no dot the whole name is kept.
		if (index == -1) {
			index = fileName.length();
		}
		return fileName.substring(0, index);
	}

	public static void removeValue(String key) {
		stringStore.remove(key);
	}

	public static void setBufferCount(int counts) {
		bufferCount = counts;
	}

	public static void setBufferSize(int size) {
		bufferSize = size;
	}

}
