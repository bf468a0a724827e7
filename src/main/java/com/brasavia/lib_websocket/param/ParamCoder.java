/*
 * Static codec between Param objects and the framed layout that Param.encode writes: the method
 * and CRLF, then for each parameter "N: length\r\n", the data and CRLF. Encoding first sizes the
 * output with calcBufferSize, then writes either into a new array or into a
 * SocketPacket.EncodedBuffer, expanding two-buffer slots from their ParamItem. Decoding accepts a
 * String or bytes; the byte form also gunzips the method or any parameter that GzipUtils reports
 * as gzip. A mismatch in a header index, a length or a terminator makes either decoder return
 * null.
 */
package com.brasavia.lib_websocket.param;

import com.brasavia.lib_websocket.SocketPacket;
import com.brasavia.lib_websocket.q.GzipUtils;
import com.brasavia.lib_websocket.q.NumberParser;

/**
 * 传送指令参数编码和解码类
 */
public class ParamCoder {
    private static final String TAG = "ParamCoder";

    /**
     * 解码字节数组到Param
     *
     * @param msg 字符串
     * @return Param
     */
    public static Param decode(String msg) {
        // getBytes uses the default charset, so length fields count encoded bytes, not characters.
        byte[] bs = msg.getBytes();
        int begin = 0;
        int end = 0;
        int order = 0;
        Param param = new Param();
        byte[] data = null;
        // find method
        for (begin = 0, end = 32; begin + 1 < bs.length
                && begin < end; begin++) {
            // The method is everything before the first CRLF among positions 0 to 31.
            if (bs[begin] == 0x0d && bs[begin + 1] == 0x0a) {
                // find method
                byte[] mbs = new byte[begin + 0];
                System.arraycopy(bs, 0, mbs, 0, mbs.length);
                String method = new String(mbs);
                param.setMethod(new String(method));
                break;
            }
        }
        // find param
        begin = begin + 2;
        /*
         * search '0: [data length]\r\n' and check param format
		 */
        for (order = 0, end = 0; begin < bs.length; ) {
            // Each header must start with the next expected index character, taken from how many
            // parameters have been added so far, followed by ':'.
            if (begin + 1 >= bs.length || bs[begin] != 0x30 + param.getSize() || bs[begin + 1] != 0x3a) {
                return null;
            }
            // find param data leng
            begin = begin + 2; // bypass '0:'
            // The length field ends at the next CRLF; unlike Param.getParamSize, its width is not
            // limited.
            for (end = begin; end + 1 < bs.length; ) {
                if (bs[end] == 0x0d && bs[end + 1] == 0x0a) {
                    data = new byte[end - begin];
                    System.arraycopy(bs, begin, data, 0, data.length);
                    order = NumberParser.parseInt(new String(data).trim());
                    break;
                }
                end++;
            }
            // order is the parsed data length; the bound guarantees end + 4 + order <= bs.length,
            // so the data and both trailing bytes checked below are in range.
            if (end + 1 >= bs.length || order < 0 || order > bs.length - end - 4) {
                return null;
            }
            // find param data
            begin = end + 2 + order;
            data = new byte[begin - end - 2];
            System.arraycopy(bs, end + 2, data, 0, data.length);
            // add param
            param.addParam(param.getSize(), data);
            // check param end
            if (bs[begin] == 0x0d && bs[begin + 1] == 0x0a) {
                // next param
                begin = begin + 2;
                continue;
            }
            // bad bytes
            return null;
        }
        // Input that is only a method line and CRLF yields a Param with no parameters, unlike
        // Param.decode.
        return param;
    }

    /**
     * 根据参数计算字节大小
     *
     * @return 字节数组长度
     */
    private static int calcBufferSize(Param param, byte[] headerLength) {
        // Headers are built as the real strings, so their byte counts match what encode writes; a
        // two-buffer slot adds one CRLF after both pieces.
        int ret = headerLength.length + 2;
        for (int i = 0; i < param.getSize(); i++) {
            Param.ParamItem pi = null;
            // An empty slot is treated as two-buffer only if a ParamItem exists for it; otherwise
            // it is sized as an empty parameter.
            if (param.getBytes(i).length == 0) {
                pi = param.getParamItem(i);
            }
            if (pi != null) {
                byte[] bs = ((char) ('0' + i) + ": " + (pi.secondLength + pi.firstLength) + "\r\n").getBytes();
                int pHeadSize = bs.length;
                ret += pHeadSize + pi.firstLength + 2 + pi.secondLength;
            } else {
                byte[] bs = ((char) ('0' + i) + ": " + (param.getBytes(i).length) + "\r\n").getBytes();
                int pHeadSize = bs.length;
                ret += param.getBytes(i).length + 2 + pHeadSize;
            }
        }
        return ret;
    }

    public static byte[] encode(Param param) {
        byte[] methodBts = param.getMethod().getBytes();
        byte[] tail = "\r\n".getBytes();
        // The array is sized exactly, so the writes below must produce the same headers and bodies
        // that calcBufferSize counted, or arraycopy would overrun.
        byte[] mergebyte = new byte[calcBufferSize(param, methodBts)];
        System.arraycopy(methodBts, 0, mergebyte, 0, methodBts.length);
        int byteIndex = methodBts.length;
        System.arraycopy(tail, 0, mergebyte, byteIndex, tail.length);
        byteIndex += tail.length;
        for (int i = 0; i < param.getSize(); i++) {
            char key = (char) ('0' + i);
            Param.ParamItem pi = null;
            if (param.getBytes(i).length == 0) {
                pi = param.getParamItem(i);
            }
            if (pi == null) {
                byte[] bs = (key + ": " + param.getBytes(i).length + "\r\n").getBytes();
                System.arraycopy(bs, 0, mergebyte, byteIndex, bs.length);
                byteIndex += bs.length;
                System.arraycopy(param.getBytes(i), 0, mergebyte, byteIndex, param.getBytes(i).length);
                byteIndex += param.getBytes(i).length;
            } else {
                // send 2 data
                byte[] bs = (key + ": " + (pi.firstLength + pi.secondLength) + "\r\n").getBytes();
                System.arraycopy(bs, 0, mergebyte, byteIndex, bs.length);
                byteIndex += bs.length;
                // Zero-length pieces are skipped, so a ParamItem may leave an array null when its
                // length is 0; System.arraycopy throws on a null source even for length 0.
                if (pi.firstLength > 0) {
                    System.arraycopy(pi.firstData, 0, mergebyte, byteIndex, pi.firstLength);
                    byteIndex += pi.firstLength;
                }
                if (pi.secondLength > 0) {
                    System.arraycopy(pi.secondData, 0, mergebyte, byteIndex, pi.secondLength);
                    byteIndex += pi.secondLength;
                }
            }
            System.arraycopy(tail, 0, mergebyte, byteIndex, tail.length);
            byteIndex += tail.length;
        }
        return mergebyte;
    }

    public static SocketPacket.EncodedBuffer encodeBuffer(Param param) {
        byte[] methodBts = param.getMethod().getBytes();
        byte[] tail = "\r\n".getBytes();
        SocketPacket.EncodedBuffer buffer = SocketPacket.EncodedBuffer.obtain();
        buffer.allocate(calcBufferSize(param, methodBts));
        // The array is read from the buffer only after allocate has sized it for this packet.
        byte[] mergebyte = buffer.getBuffer();
        System.arraycopy(methodBts, 0, mergebyte, 0, methodBts.length);
        int byteIndex = methodBts.length;
        System.arraycopy(tail, 0, mergebyte, byteIndex, tail.length);
        byteIndex += tail.length;
        for (int i = 0; i < param.getSize(); i++) {
            char key = (char) ('0' + i);
            Param.ParamItem pi = null;
            if (param.getBytes(i).length == 0) {
                pi = param.getParamItem(i);
            }
            if (pi == null) {
                byte[] bs = (key + ": " + param.getBytes(i).length + "\r\n").getBytes();
                System.arraycopy(bs, 0, buffer.getBuffer(), byteIndex, bs.length);
                byteIndex += bs.length;
                System.arraycopy(param.getBytes(i), 0, buffer.getBuffer(), byteIndex, param.getBytes(i).length);
                byteIndex += param.getBytes(i).length;
            } else {
                // send 2 data
                byte[] bs = (key + ": " + (pi.firstLength + pi.secondLength) + "\r\n").getBytes();
                System.arraycopy(bs, 0, buffer.getBuffer(), byteIndex, bs.length);
                byteIndex += bs.length;
                if (pi.firstLength > 0) {
                    System.arraycopy(pi.firstData, 0, buffer.getBuffer(), byteIndex, pi.firstLength);
                    byteIndex += pi.firstLength;
                }
                if (pi.secondLength > 0) {
                    System.arraycopy(pi.secondData, 0, buffer.getBuffer(), byteIndex, pi.secondLength);
                    byteIndex += pi.secondLength;
                }
            }
            System.arraycopy(tail, 0, buffer.getBuffer(), byteIndex, tail.length);
            byteIndex += tail.length;
        }
        // Records byteIndex, the number of bytes written, as the buffer's length.
        buffer.setLength(byteIndex);
        return buffer;
    }

    /**
     * 解码bytes到param
     *
     * @param bs 数组
     * @return Param
     */
    public static Param decode(byte[] bs) {
        // Same framing rules as decode(String); the differences are gzip handling of the method
        // and of each parameter's data.
        Param param = new Param();
        int begin = 0;
        int end = 0;
        int order = 0;
        byte[] data = null;
        // find method
        for (begin = 0, end = 32; begin + 1 < bs.length && begin < end; begin++) {
            if (bs[begin] == 0x0d && bs[begin + 1] == 0x0a) {
                // find method
                byte[] mbs = new byte[begin + 0];
                System.arraycopy(bs, 0, mbs, 0, mbs.length);
                // If decompressing the method throws, the stack trace is printed and the method
                // stays empty.
                if (GzipUtils.isGzip(mbs)) {
                    try {
                        param.setMethod(new String(GzipUtils.decompress(mbs)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    param.setMethod(new String(mbs));
                }
                break;
            }
        }
        /* find param */
        begin = begin + 2;
        /*
         * search '0: [data length]\r\n' and check param format
		 */
        for (order = 0, end = 0; begin < bs.length; ) {
            if (begin + 1 >= bs.length || bs[begin] != 0x30 + param.getSize() || bs[begin + 1] != 0x3a) {
                return null;
            }
            // find param data leng
            begin = begin + 2; // bypass '0:'
            for (end = begin; end + 1 < bs.length; ) {
                if (bs[end] == 0x0d && bs[end + 1] == 0x0a) {
                    data = new byte[end - begin];
                    System.arraycopy(bs, begin, data, 0, data.length);
                    order = NumberParser.parseInt(new String(data).trim());
                    break;
                }
                end++;
            }
            if (end + 1 >= bs.length || order < 0 || order > bs.length - end - 4) {
                return null;
            }
            // find param data
            begin = end + 2 + order;
            data = new byte[begin - end - 2];
            System.arraycopy(bs, end + 2, data, 0, data.length);
            // Detection is done per parameter, so compressed and plain parameters can mix in one
            // command; the length header counts the compressed bytes, while the stored bytes are
            // the decompressed ones.
            if (GzipUtils.isGzip(data)) {
                try {
                    param.addParam(param.getSize(), GzipUtils.decompress(data));
                } catch (Exception e) {
                    // Nothing is added on failure, so the next header's expected index does not
                    // advance and decoding returns null unless this was the last parameter.
                    e.printStackTrace();
                }
            } else {
                param.addParam(param.getSize(), data);
            }
            // check param end
            if (bs[begin] == 0x0d && bs[begin + 1] == 0x0a) {
                // Skips the closing CRLF; landing exactly on the end stops the loop and returns
                // the Param.
                begin = begin + 2;
                continue;
            }
            // bad bytes
            return null;
        }
        return param;
    }

}
