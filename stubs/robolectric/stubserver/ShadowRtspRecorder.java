/*
 * Stand-in for the native RTSP publisher library behind com.brasavia.rtsp.MediaRecorder (a stub: its
 * .so is not in the tree and no registry serves it). Under Robolectric, the app's host here, it is a
 * shadow (src/test/resources/robolectric.properties instruments com.brasavia.rtsp and lists it) giving
 * plain Java bodies to the natives MediaRecordSession calls. A recorder connects over TCP to its rtsp
 * url's host and port (the display stand-in's cast port) and speaks its framing (DataOutputStream):
 * "SET_PARAMETER" key data file, or "FRAME" length bytes. Once connected it calls back
 * MediaRecorder.onConnect, then onStartEncode; what the display sends reaches MediaRecorder.onBCMethod.
 */
package stubserver;

import android.content.Context;

import com.brasavia.rtsp.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brasavia.rtsp.MediaRecorder", isInAndroidSdk = false)
public class ShadowRtspRecorder {
    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, Recorder> recorders = new ConcurrentHashMap<>();

    private static final class Recorder {
        String url;
        final Socket socket = new Socket();
        volatile DataOutputStream out;
    }

    @Implementation
    protected static long nativeCreateRecorder(Context context) {
        long handle = lastHandle.incrementAndGet();
        recorders.put(handle, new Recorder());
        return handle;
    }

    @Implementation
    protected static int nativeSetURL(long handle, String url) {
        recorders.get(handle).url = url;
        return 0;
    }

    /** uid, name and role go to the display in the start_cast the session sends. */
    @Implementation
    protected static int nativeSetData(long handle, String uid, String name, String role) {
        return 0;
    }

    @Implementation
    protected static int nativeStartRecorder(long handle, int videoBitRate, String captureType) {
        Recorder recorder = recorders.get(handle);
        Thread thread = new Thread(() -> {
            URI url = URI.create(recorder.url);
            try {
                recorder.socket.connect(new InetSocketAddress(url.getHost(), url.getPort()), 3000);
                recorder.out = new DataOutputStream(recorder.socket.getOutputStream());
            } catch (IOException notConnected) {
                return; // the session's own timeout reports it
            }
            call("onConnect", handle, ClassParameter.from(int.class, 0));
            MediaRecorder.onStartEncode(handle, captureType);
            try (DataInputStream in = new DataInputStream(recorder.socket.getInputStream())) {
                while (true) {
                    String kind = in.readUTF();
                    if (kind.equals("FRAME")) {
                        in.skipNBytes(in.readInt());
                        continue;
                    }
                    String key = in.readUTF();
                    String data = in.readUTF();
                    in.readUTF();
                    MediaRecorder.onBCMethod(handle, kind, key, data);
                }
            } catch (IOException closed) {
                if (!recorder.socket.isClosed()) call("onDisConnect", handle, ClassParameter.from(int.class, -1));
            }
        }, "rtsp-recorder-" + handle);
        thread.setDaemon(true);
        thread.start();
        return 0;
    }

    @Implementation
    protected static boolean nativeIsAlive(long handle) {
        Recorder recorder = recorders.get(handle);
        return recorder != null && recorder.out != null && !recorder.socket.isClosed();
    }

    @Implementation
    protected static int nativeSendSetParameter(long handle, int index, String key, String params, String file) {
        return send(handle, out -> {
            out.writeUTF("SET_PARAMETER");
            out.writeUTF(key);
            out.writeUTF(params);
            out.writeUTF(file);
        });
    }

    @Implementation
    protected static int nativeSendH264Data(long handle, int type, byte[] data, int dataSize) {
        return send(handle, out -> {
            out.writeUTF("FRAME");
            out.writeInt(dataSize);
            out.write(data, 0, dataSize);
        });
    }

    @Implementation
    protected static int nativeSendARGBData(long handle, int format, int[] pixels, int size, int width, int height) {
        ByteBuffer bytes = ByteBuffer.allocate(size * 4);
        bytes.asIntBuffer().put(pixels, 0, size);
        return nativeSendH264Data(handle, format, bytes.array(), size * 4);
    }

    @Implementation
    protected static int nativeStopRecorder(long handle) {
        Recorder recorder = recorders.get(handle);
        if (recorder != null) {
            try {
                recorder.socket.close();
            } catch (IOException ignored) {
            }
        }
        return 0;
    }

    @Implementation
    protected static void nativeReleaseRecorder(long handle) {
        nativeStopRecorder(handle);
        recorders.remove(handle);
    }

    @Resetter
    public static void reset() {
        for (long handle : recorders.keySet()) nativeReleaseRecorder(handle);
    }

    private interface Write {
        void to(DataOutputStream out) throws IOException;
    }

    private static int send(long handle, Write write) {
        Recorder recorder = recorders.get(handle);
        DataOutputStream out = recorder == null ? null : recorder.out;
        if (out == null) return -1;
        synchronized (out) {
            try {
                write.to(out);
                out.flush();
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }
    }

    private static void call(String callback, long handle, ClassParameter<?>... more) {
        ClassParameter<?>[] params = new ClassParameter<?>[more.length + 1];
        params[0] = ClassParameter.from(long.class, handle);
        System.arraycopy(more, 0, params, 1, more.length);
        ReflectionHelpers.callStaticMethod(MediaRecorder.class, callback, params);
    }
}
