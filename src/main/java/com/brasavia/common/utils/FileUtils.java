/*
 * Works on local files through java.io.File, plus a few remote and media sources. Each String
 * overload turns its path into a File through getFile and hands it to the File overload, so a null
 * or empty path ends in that overload's failure value (false, "", -1, 0 or null). Writes go
 * through createOrExistsFile, which first builds any missing parent folders. Stream copies share
 * one 8 KiB copy loop. The many alias methods only forward to one implementation each. Failures
 * mostly come back as return values; getRemoteFileSize is the one method that declares
 * IOException.
 */
package com.brasavia.common.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * File helpers over paths or files. Extensions are returned without the dot, folders with a
 * trailing separator.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Null stands for "no path" here, and every File overload checks for it before touching the
     * file system.
     */
    private static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    // ---- existence

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFile(path));
    }

    public static boolean isFileExist(String path) {
        return isFileExists(path);
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    // ---- creating

    public static boolean createOrExistsDir(File dir) {
        // An existing plain file at the path gives false, not true. mkdirs also creates every
        // missing parent folder.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsDir(String path) {
        return createOrExistsDir(getFile(path));
    }

    public static boolean ensureDir(String path) {
        return createOrExistsDir(path);
    }

    public static boolean ensureDirectory(String path) {
        return createOrExistsDir(path);
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        // A folder already at the path gives false, because isFile is false for it.
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createOrExistsFile(String path) {
        return createOrExistsFile(getFile(path));
    }

    public static boolean createFileByDeleteOldFile(String path) {
        File file = getFile(path);
        if (file == null) return false;
        // A folder at the path can only be deleted while it is empty, so a non-empty folder makes
        // this return false before anything is created.
        if (file.exists() && !file.delete()) return false;
        return createOrExistsFile(file);
    }

    /**
     * An empty file at the path, with its folders.
     */
    public static boolean prepareFile(String path) {
        return createFileByDeleteOldFile(path);
    }

    public static String appendPath(String dir, String name) {
        // Adds a separator only when it is missing, so "/a/" and "/a" both give "/a/b" for the
        // name "b".
        if (dir.endsWith(File.separator)) return dir + name;
        return dir + File.separator + name;
    }

    // ---- deleting

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean delete(File file) {
        if (file == null) return false;
        if (file.isDirectory()) return deleteDir(file);
        return deleteFile(file);
    }

    public static boolean delete(String path) {
        return delete(getFile(path));
    }

    public static boolean deleteFile(File file) {
        // A path that does not exist counts as deleted and returns true. A folder returns false,
        // so folders need delete or deleteDir.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    public static boolean deleteFile(String path) {
        return deleteFile(getFile(path));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        // listFiles gives null when the folder cannot be read. The loop is then skipped and the
        // final dir.delete fails if anything is left inside.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Removes the tree depth-first and stops at the first failure, so a partly deleted
                // tree can remain when this returns false.
                if (file.isFile() ? !file.delete() : !deleteDir(file)) return false;
            }
        }
        return dir.delete();
    }

    public static boolean deleteDir(String path) {
        return deleteDir(getFile(path));
    }

    // ---- names

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        // "/a/b.txt" gives "b.txt". A bare "b.txt" has no separator and is returned whole.
        int index = path.lastIndexOf(File.separatorChar);
        return index == -1 ? path : path.substring(index + 1);
    }

    /**
     * The last segment of a URL path, without its query.
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        int end = url.length();
        int query = url.indexOf('?');
        if (query != -1) end = query;
        return getFileName(url.substring(0, end));
    }

    public static String getFileNameNoEx(String path) {
        String name = getFileName(path);
        // Searches only the name, so dots in folder names are ignored: "/a.b/c" gives "c". Only
        // the last extension is dropped: "x.tar.gz" gives "x.tar".
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    public static String getFileNameWithoutExtension(String path) {
        return getFileNameNoEx(path);
    }

    public static String getFileNameNoExtension(String path) {
        return getFileNameNoEx(path);
    }

    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int dot = path.lastIndexOf('.');
        int separator = path.lastIndexOf(File.separatorChar);
        // A dot that sits before the last separator belongs to a folder: "/a.b/c" has its dot at
        // index 2 and its separator at index 4, so it gives "". "x.tar.gz" gives "gz".
        if (dot == -1 || separator >= dot) return "";
        return path.substring(dot + 1);
    }

    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    public static String getFileSuffix(String path) {
        return getFileExtension(path);
    }

    public static String getSuffix(String path) {
        return getFileExtension(path);
    }

    public static String getExtFromFileName(String path) {
        return getFileExtension(path);
    }

    /**
     * The folder part of a path with its trailing separator: "/a/b.txt" gives "/a/".
     */
    public static String getFolderPath(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int index = path.lastIndexOf(File.separatorChar);
        // A path with no separator has no folder part and gives "".
        return index == -1 ? "" : path.substring(0, index + 1);
    }

    public static String getParentDir(String path) {
        return getFolderPath(path);
    }

    public static String getUrlDirectory(String url) {
        return getFolderPath(url);
    }

    /**
     * Replaces the characters that file systems refuse with "_".
     */
    public static String toSafeName(String name) {
        if (name == null) return "";
        // Replaces backslash, slash, colon, star, question mark, double quote, angle brackets,
        // pipe, CR, LF and tab, so "a/b:c" becomes "a_b_c".
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
    }

    public static String getMimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    // ---- sizes and dates

    public static long getFileLength(String path) {
        File file = getFile(path);
        // -1 marks a missing path or a folder, which keeps those cases apart from a real 0-byte
        // file.
        return file != null && file.isFile() ? file.length() : -1;
    }

    /**
     * The size of a file, or of everything in a folder.
     */
    public static long getSize(File file) {
        // A missing file adds 0, so the recursive sum below never fails. A folder's size is the
        // sum of its files at every depth.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File each : files) size += getSize(each);
        }
        return size;
    }

    public static long getFileSize(String path) {
        return getSize(getFile(path));
    }

    /**
     * The size a server gives (Content-Length of a HEAD request) for a file URL, or -1 if it gives none.
     */
    public static long getRemoteFileSize(String url) throws IOException {
        // Opens a network connection, so on Android this must run off the main thread. A bad URL
        // or a failed connection throws IOException to the caller.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            // HEAD asks for headers only, so no body is downloaded. getContentLengthLong gives -1
            // when the Content-Length header is absent.
            connection.setRequestMethod("HEAD");
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }

    public static long getFileLastModified(String path) {
        File file = getFile(path);
        // File.lastModified itself gives 0 for a file that does not exist; -1 comes only from a
        // null or empty path.
        return file == null ? -1 : file.lastModified();
    }

    /**
     * 1536 gives "1.50KB"; steps of 1024, two decimals.
     */
    public static String formatFileSize(long size) {
        return AppUtils.getFileSizeFromLong(size);
    }

    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A path that cannot be opened throws a RuntimeException, which the catch below turns
            // into 0. The duration metadata is a string of milliseconds, so it is parsed into a
            // long.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // release is called in every case. The IOException that newer platform versions
                // declare on it is swallowed along with any runtime failure.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    // ---- content

    public static String getFileMD5ToString(String path) {
        File file = getFile(path);
        if (file == null || !file.isFile()) return "";
        // Feeds the digest in 8 KiB chunks, so large files are never held in memory whole. The
        // result is 32 upper-case hex characters, or "" for a missing path, a folder or a read
        // error.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) digest.update(buffer, 0, len);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getFileMd5(String path) {
        return getFileMD5ToString(path);
    }

    public static String readFileToString(String path) {
        File file = getFile(path);
        // Returns null on failure, unlike the MD5 method above, which returns "". The whole file
        // is buffered in memory and decoded as UTF-8.
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFileFromString(String path, String content) {
        if (content == null) return false;
        // Null content gives false without touching the file. Otherwise the text is written as
        // UTF-8 bytes.
        return writeFileFromBytes(getFile(path), content.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean writeFileFromBytes(File file, byte[] bytes) {
        if (bytes == null || !createOrExistsFile(file)) return false;
        // FileOutputStream without the append flag truncates, so any old content is replaced.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the stream to the path and closes the stream.
     */
    public static boolean writeFileFromIS(String path, InputStream is) {
        File file = getFile(path);
        // Taking the caller's stream as a resource closes it on every path, including the early
        // false return. A null stream is allowed as a try-with-resources resource and is simply
        // not closed.
        try (InputStream in = is) {
            if (in == null || !createOrExistsFile(file)) return false;
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                copy(in, out);
                return true;
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String source, String dest) {
        File file = getFile(source);
        if (file == null || !file.isFile()) return false;
        try {
            // A FileNotFoundException from opening the source is caught here. Once the stream is
            // passed on, writeFileFromIS owns it and closes it.
            return writeFileFromIS(dest, new FileInputStream(file));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Neither stream is closed here; the calling method's try-with-resources owns both.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
    }
}
