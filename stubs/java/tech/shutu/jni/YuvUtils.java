// Stand-in for YuvUtils (tech.shutu.jni, a native libyuv wrapper): the pixel format conversions done in
// Java: ARGB pixels to NV21 (BT.601), NV21 to I420 semi-planar (NV12, U before V) and to planar I420.
package tech.shutu.jni;

public class YuvUtils {

    /** Converts width*height ARGB pixels into NV21; false when a buffer is too small. */
    public static boolean getNV21(int[] argb, int width, int height, byte[] yuv) {
        int frameSize = width * height;
        if (argb == null || yuv == null || argb.length < frameSize || yuv.length < frameSize * 3 / 2) return false;
        int uvIndex = frameSize;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int pixel = argb[j * width + i];
                int r = (pixel >> 16) & 0xff, g = (pixel >> 8) & 0xff, b = pixel & 0xff;
                yuv[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    yuv[uvIndex++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    yuv[uvIndex++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return true;
    }

    /** NV21 (Y, then V/U pairs) to I420 semi-planar (Y, then U/V pairs). */
    public static void NV21toI420SemiPlanar(byte[] nv21bytes, byte[] i420bytes, int width, int height) {
        int frameSize = width * height;
        System.arraycopy(nv21bytes, 0, i420bytes, 0, frameSize);
        for (int i = frameSize; i + 1 < frameSize * 3 / 2; i += 2) {
            i420bytes[i] = nv21bytes[i + 1];
            i420bytes[i + 1] = nv21bytes[i];
        }
    }

    /** NV21 (Y, then V/U pairs) to planar I420 (Y, then the U plane, then the V plane). */
    public static void Nv21ToI420(byte[] nv21bytes, byte[] i420bytes, int width, int height) {
        int frameSize = width * height;
        int quarter = frameSize / 4;
        System.arraycopy(nv21bytes, 0, i420bytes, 0, frameSize);
        for (int k = 0; k < quarter; k++) {
            i420bytes[frameSize + k] = nv21bytes[frameSize + 2 * k + 1];
            i420bytes[frameSize + quarter + k] = nv21bytes[frameSize + 2 * k];
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
