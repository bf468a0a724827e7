/*
 * Stand-in for tech.shutu.jni.YuvUtils, a native (JNI) colour-conversion library that no registry
 * serves: the same conversions in plain Java, for the screen-cast encoder (rtsp.MediaRecordSession).
 */
package tech.shutu.jni;

public class YuvUtils {

    /**
     * ARGB pixels (one int each) to NV21: the Y plane, then V and U interleaved at half resolution
     * (BT.601). Returns false when a buffer is too small.
     */
    public static boolean getNV21(int[] argb, int width, int height, byte[] yuv) {
        int frame = width * height;
        if (argb == null || yuv == null || argb.length < frame || yuv.length < frame * 3 / 2) {
            return false;
        }
        int uvIndex = frame;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int p = argb[j * width + i];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                yuv[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    yuv[uvIndex++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    yuv[uvIndex++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return true;
    }

    /**
     * NV21 to I420: the Y plane, then the whole U plane, then the whole V plane.
     */
    public static void Nv21ToI420(byte[] nv21, byte[] i420, int width, int height) {
        int frame = width * height;
        int quarter = frame / 4;
        System.arraycopy(nv21, 0, i420, 0, frame);
        for (int k = 0; k < quarter; k++) {
            i420[frame + k] = nv21[frame + 2 * k + 1];
            i420[frame + quarter + k] = nv21[frame + 2 * k];
        }
    }

    /**
     * NV21 to the semi-planar I420 layout (NV12): the Y plane, then U and V interleaved.
     */
    public static void NV21toI420SemiPlanar(byte[] nv21, byte[] nv12, int width, int height) {
        int frame = width * height;
        System.arraycopy(nv21, 0, nv12, 0, frame);
        for (int k = frame; k + 1 < frame * 3 / 2; k += 2) {
            nv12[k] = nv21[k + 1];
            nv12[k + 1] = nv21[k];
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
