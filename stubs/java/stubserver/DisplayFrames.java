/*
 * Part of the classroom-display stand-in (a stub, not the real display): the frame format the
 * display speaks over its websocket, "method\r\n" then "i: length\r\n<bytes>\r\n" per parameter
 * (the app's lib_websocket ParamCoder writes and reads the same).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class DisplayFrames {

    /** One decoded frame: its method and its parameters as bytes. */
    static final class Frame {
        final String method;
        final List<byte[]> params;

        Frame(String method, List<byte[]> params) {
            this.method = method;
            this.params = params;
        }

        String text(int index) {
            return index < params.size() ? new String(params.get(index), StandardCharsets.UTF_8) : "";
        }

        byte[] bytes(int index) {
            return index < params.size() ? params.get(index) : new byte[0];
        }
    }

    private DisplayFrames() {
    }

    static byte[] encode(String method, Object... params) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes((method + "\r\n").getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < params.length; i++) {
            byte[] data = params[i] instanceof byte[] ? (byte[]) params[i]
                    : String.valueOf(params[i]).getBytes(StandardCharsets.UTF_8);
            out.writeBytes(((char) ('0' + i) + ": " + data.length + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.writeBytes(data);
            out.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Returns null for bytes that are not a frame. */
    static Frame decode(byte[] bs) {
        int end = indexOfCrLf(bs, 0);
        if (end < 0) return null;
        String method = new String(bs, 0, end, StandardCharsets.UTF_8);
        List<byte[]> params = new ArrayList<>();
        int pos = end + 2;
        while (pos < bs.length) {
            if (pos + 1 >= bs.length || bs[pos] != '0' + params.size() || bs[pos + 1] != ':') return null;
            int lineEnd = indexOfCrLf(bs, pos);
            if (lineEnd < 0) return null;
            int length;
            try {
                length = Integer.parseInt(new String(bs, pos + 2, lineEnd - pos - 2, StandardCharsets.UTF_8).trim());
            } catch (NumberFormatException e) {
                return null;
            }
            int start = lineEnd + 2;
            if (length < 0 || start + length + 2 > bs.length) return null;
            byte[] data = new byte[length];
            System.arraycopy(bs, start, data, 0, length);
            params.add(data);
            pos = start + length + 2;
        }
        return new Frame(method, params);
    }

    private static int indexOfCrLf(byte[] bs, int from) {
        for (int i = from; i + 1 < bs.length; i++) {
            if (bs[i] == '\r' && bs[i + 1] == '\n') return i;
        }
        return -1;
    }
}
