/*
 * Compresses and decompresses byte arrays in gzip format through the java.util.zip streams,
 * copying through a 32 KB buffer, and recognizes gzip data by its first two bytes. The array
 * methods wrap the data in in-memory streams and hand off to the stream methods.
 */
package com.brasavia.lib_websocket.q;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * 默认缓冲区字节数
     */
    private static final int BUFFER_SIZE = 1024 * 32; // 32KB

    /**
     * <p>
     * 压缩GZip
     * </p>
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static byte[] compress(byte[] data) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩
        compressStream(bais, baos);
        // Read after compressStream has finished, so the gzip trailer is included; flushing and
        // closing in-memory streams afterwards has no effect on the result.
        byte[] output = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();
        return output;
    }
    /**
     * <p>
     * 解压缩GZip
     * </p>
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static byte[] decompress(byte[] data) throws Exception {
        // Throws if data is empty or is not valid gzip, since GZIPInputStream rejects a bad or
        // missing header.
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 解压缩
        decompressStream(bais, baos);
        // Reassigns the parameter only; the caller's array is not changed.
        data = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();
        return data;
    }
    /**
     * <p>
     * 压缩GZip
     * </p>
     *
     * @param is
     * @param os
     * @throws Exception
     */
    public static void compressStream(InputStream is, OutputStream os) throws Exception {
        // The gzip header is written here and the trailer by finish(); close() also closes os, so
        // the caller cannot write to it afterwards.
        GZIPOutputStream gos = new GZIPOutputStream(os);
        int count;
        byte data[] = new byte[BUFFER_SIZE];
        // read may return fewer bytes than the buffer holds, so only count bytes are passed on.
        while ((count = is.read(data, 0, BUFFER_SIZE)) != -1) {
            gos.write(data, 0, count);
        }
        gos.finish();
        gos.flush();
        gos.close();
    }
    /**
     * <p>
     * 解压缩GZip
     * </p>
     *
     * @param is
     * @param os
     * @throws Exception
     */
    public static void decompressStream(InputStream is, OutputStream os) throws Exception {
        GZIPInputStream gis = new GZIPInputStream(is);
        int count;
        byte data[] = new byte[BUFFER_SIZE];
        while ((count = gis.read(data, 0, BUFFER_SIZE)) != -1) {
            os.write(data, 0, count);
        }
        // Closing gis also closes is; os is left open for the caller.
        gis.close();
    }
    /**
     * 判断字节数组是否为gzip压缩的
     * @param data 包含了前两个字节头的字节数组
     * @return true表示是，false表示不是
     */
    public static boolean isGzip(byte[] data) {
        boolean deccodeData = false;
        if (data == null || data.length < 2) {
            return deccodeData;
        }

        // Bytes 0x1f, 0x8b give 0x1f8b. A negative first byte sign-extends, so header is negative
        // and falls to default.
        int header = ((data[0] << 8) | (data[1] & 0xff));
        switch (header) {

            case 0x1f8b:
                deccodeData = true;
                break;

            // Handled like default: returns false.
            case 0x5c78: //'\x'
                deccodeData = false;
                break;

            default:
                deccodeData = false;
                break;
        }
        return deccodeData;
    }
}
