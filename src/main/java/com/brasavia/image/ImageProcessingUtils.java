/*
 * Static helpers that turn one Bitmap into a new processed Bitmap: native enhancement through a
 * temporary JPEG file, a camera filter pass, average-threshold binarization, brightness and
 * contrast shifts, grayscale, and a fixed-threshold black-and-white copy. Most pixel methods
 * follow one pattern: copy pixels into an int array with getPixels, rewrite each ARGB value, write
 * the array into a new bitmap of the same size and config, then call the optional callback on the
 * calling thread before returning. The native library is loaded once, when the class is first
 * used.
 */
package com.brasavia.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;

import com.brasavia.common.api.StoragePaths;
import com.brasavia.common.utils.BitmapUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.camera.filter.CameraFilter;

/**
 * 图片处理
 */

public class ImageProcessingUtils {

    static {
        try {
            // Loading failure is reported only by a toast, and the class still finishes loading.
            System.loadLibrary("image");
        } catch (Throwable e) {
            ToastUtils.showMessage("image加载失败");
        }
    }

    /**
     * 多任务拍照图片增强优化处理
     *
     * @param oldBitmap
     * @return
     */
    public static Bitmap enhanceBitmap(Bitmap oldBitmap) {
        // Every call uses the same temp.jpg path, so each call overwrites the last one's file. The
        // result is whatever the native step leaves at that path.
        String url = StoragePaths.getCropImagesDir() + "/temp.jpg";
        BitmapUtils.INSTANCE.saveBitmap(oldBitmap, url, Bitmap.CompressFormat.JPEG, 100, false);
        enhanceFromJNI(url);

        return BitmapUtils.INSTANCE.decodeFile(url, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each filter method calls this synchronously, after the output bitmap is filled and just
     * before it returns it.
     */
    public interface ProcessCallback {
        void onComplete();
    }

    /**
     * 黑板报模式
     *
     * @param bitmap
     * @return
     */
    public static Bitmap applyCameraFilter(Bitmap bitmap, ProcessCallback callback) {
        // Two int arrays of width*height are held at once. A 1920x1080 image needs 2,073,600 ints,
        // about 8.3 MB each.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] input = new int[size];
        int[] output = new int[size];
        bitmap.getPixels(input, 0, width, 0, 0, width, height);
        CameraFilter filter = new CameraFilter(width, height);
        filter.process(input, 0, output, 0);

        // The output keeps the source bitmap's config rather than forcing ARGB_8888.
        Bitmap bitmapOutput = Bitmap.createBitmap(width, height, bitmap.getConfig());
        bitmapOutput.setPixels(output, 0, width, 0, 0, width, height);
        if (callback != null) {
            callback.onComplete();
        }
        return bitmapOutput;
    }

    /**
     * 自动二值化边缘
     *
     * @param bitmap
     * @return
     */
    public static Bitmap binarizeByAverage(Bitmap bitmap, ProcessCallback callback) {
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // The gray sum is a long because each pixel adds up to 255. An int would overflow beyond
        // about 8,421,504 pixels.
        long points = 0;
        for (int i = pixels.length - 1; i >= 0; i--) {
            int r = pixels[i] >> 16 & 0xff;
            int g = pixels[i] >> 8 & 0xff;
            int b = pixels[i] & 0xff;
            // 转化成灰度
            int temp = (int) (r * 0.30 + g * 0.59 + b * 0.11);
            // Weighted gray, e.g. r=200, g=100, b=50 gives 60+59+5.5=124.5, truncated to 124.
            points += temp;
        }

        // 平均灰度
        int average = (int) (points / pixels.length);

        // The second pass recomputes the same gray value and compares it with the mean. Because
        // the test is strict, a pixel equal to the average turns black, so a uniform image becomes
        // all black.
        for (int i = pixels.length - 1; i >= 0; i--) {
            //   是否透明
            int alpha = pixels[i] >> 24;
            int r = pixels[i] >> 16 & 0xff;
            int g = pixels[i] >> 8 & 0xff;
            int b = pixels[i] & 0xff;
            // 转化成灰度
            int temp = (int) (r * 0.30 + g * 0.59 + b * 0.11);

            // 重新计算新的像素
            if (temp > average) {
                // alpha came from an arithmetic shift, so an opaque pixel gives -1, but -1 << 24
                // is 0xFF000000 because the extra sign bits shift out. The original alpha is
                // restored exactly.
                pixels[i] = alpha << 24 | 0xFF << 16 | 0xFF << 8 | 0xFF;
            } else {
                // Pixels at or below the average become black, keeping the source alpha.
                pixels[i] = alpha << 24;
            }

        }

        grayBitmap.setPixels(pixels, 0,
                bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        if (callback != null) {
            callback.onComplete();
        }
        return grayBitmap;
    }

    /**
     * 亮度调节算法  ( newR = r + brightness )
     *
     * @param bitmap
     * @param brightness
     * @return Bitmap
     */
    public static Bitmap adjustBrightness(Bitmap bitmap, int brightness, ProcessCallback callback) {
        Bitmap brightBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        for (int i = pixels.length - 1; i >= 0; i--) {
            //   是否透明
            int alpha = pixels[i] >> 24;
            int r = pixels[i] >> 16 & 0xff;
            int g = pixels[i] >> 8 & 0xff;
            int b = pixels[i] & 0xff;

            // 根据亮度调节算法进行调整色值
            r += brightness;
            // Each channel is shifted, then clamped to 0..255, e.g. 250+20=270 becomes 255 and
            // 10-30=-20 becomes 0.
            if (r > 255) {
                r = 255;
            } else if (r < 0) {
                r = 0;
            }
            g += brightness;
            if (g > 255) {
                g = 255;
            }
            if (g < 0) {
                g = 0;
            }

            b += brightness;
            if (b > 255) {
                b = 255;
            }
            if (b < 0) {
                b = 0;
            }

            // The clamping above is needed here: an unclamped value over 255 would spill into the
            // next channel's bits when shifted.
            pixels[i] = alpha << 24 | r << 16 | g << 8 | b;
        }

        brightBitmap.setPixels(pixels, 0,
                bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        if (callback != null) {
            callback.onComplete();
        }
        return brightBitmap;
    }

    /**
     * 对比度调节算法 ( newR = ((r / 255 - 0.5) * ((level + 100) / 100)^2 + 0.5) * 255 )
     *
     * @param bitmap
     * @return
     */
    public static Bitmap adjustContrast(Bitmap bitmap, float level, ProcessCallback callback) {

        // 对比度级别换算
        level = (level + 100) / 100;
        // The level is squared after mapping. Level 0 gives 1 (no change), 50 gives 2.25, 100
        // gives 4, and -100 gives 0, which flattens every channel to 127. For example, channel 200
        // at level 50 gives ((0.784-0.5)*2.25+0.5)*255, about 290, which is clamped to 255.
        level *= level;
        Bitmap contrastBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        for (int i = pixels.length - 1; i >= 0; i--) {
            //   是否透明
            int alpha = pixels[i] >> 24;
            int r = pixels[i] >> 16 & 0xff;
            int g = pixels[i] >> 8 & 0xff;
            int b = pixels[i] & 0xff;

            // 根据对比度调节算法进行调整色值
            float gf = g;
            gf /= 255;
            gf -= 0.5f;
            gf *= level;
            gf += 0.5f;
            gf *= 255;
            float bf = b;
            bf /= 255;
            bf -= 0.5f;
            bf *= level;
            bf += 0.5f;
            bf *= 255;
            float rf = r;
            rf /= 255;
            rf -= 0.5f;
            rf *= level;
            rf += 0.5f;
            rf *= 255;
            // Red is truncated to int before clamping, while green and blue are clamped as floats
            // and cast when the pixel is packed. Both orders give the same 0..255 result.
            r = (int) rf;

            if (r > 255) {
                r = 255;
            } else if (r < 0) {
                r = 0;
            }

            if (gf > 255) {
                gf = 255;
            }
            if (gf < 0) {
                gf = 0;
            }


            if (bf > 255) {
                bf = 255;
            }
            if (bf < 0) {
                bf = 0;
            }


            pixels[i] = alpha << 24 | r << 16 | (int) gf << 8 | (int) bf;
        }

        contrastBitmap.setPixels(pixels, 0,
                bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        if (callback != null) {
            callback.onComplete();
        }
        return contrastBitmap;
    }


    /**
     * 灰度算法
     *
     * @param bitmap
     * @return
     */
    public static Bitmap toGrayscale(Bitmap bitmap, ProcessCallback callback) {
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Plain unweighted mean with integer division, e.g. 200, 100, 50 gives 350/3 = 116.
        for (int i = pixels.length - 1; i >= 0; i--) {
            //   是否透明
            int alpha = pixels[i] >> 24;
            int r = pixels[i] >> 16 & 0xff;
            int g = pixels[i] >> 8 & 0xff;
            int b = pixels[i] & 0xff;

            // 转化成灰度
            int temp = (r + g + b) / 3;

            // 重新计算新的像素
            pixels[i] = alpha << 24 | temp << 16 | temp << 8 | temp;
        }

        grayBitmap.setPixels(pixels, 0,
                bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        if (callback != null) {
            callback.onComplete();
        }
        return grayBitmap;
    }

    public static Bitmap toBinaryThumbnail(Bitmap img) {
        int blackColorValue = 120;
        int w = img.getWidth();
        int h = img.getHeight();
        int width = img.getWidth();
        int height = img.getHeight();
        int[] iRGB = new int[width * height];
        img.getPixels(iRGB, 0, width, 0, 0, width, height);
        int a, r, g, b = 0;
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                int pos = j + i * width;
                a = (iRGB[pos] & 0xFF000000) >> 24;
                r = (iRGB[pos] & 0x00FF0000) >> 16;
                g = (iRGB[pos] & 0x0000FF00) >> 8;
                b = iRGB[pos] & 0x000000FF;

                r = r > blackColorValue ? 255 : 0;
                g = g > blackColorValue ? 255 : 0;
                b = b > blackColorValue ? 255 : 0;

                iRGB[pos] = (a << 24) | (r << 16) | (g << 8) | b;
                // Each channel was set to 255 above 120 and 0 otherwise. Only a fully opaque pixel
                // with all three channels above 120 equals Color.WHITE. Anything else, such as
                // (200, 200, 100), which becomes (255, 255, 0), or any partly transparent pixel,
                // becomes opaque black.
                if (iRGB[pos] == Color.WHITE) {
                    iRGB[pos] = Color.WHITE;
                } else {
                    iRGB[pos] = Color.BLACK;
                }
            }
        }
        // The result is always ARGB_8888, whatever the source config.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(iRGB, 0, width, 0, 0, width, height);
        // The thumbnail is requested at the source's own width and height, so the output keeps the
        // input size.
        return ThumbnailUtils.extractThumbnail(result, w, h);
    }

    /**
     * 不做处理，原样返回图片
     *
     * @param bitmap
     * @return
     */
    public static Bitmap checkBitmap(Bitmap bitmap) {
        // The same instance is returned, not a copy, so recycling the result also recycles the
        // caller's input.
        bitmap.getWidth();
        bitmap.getHeight();
        return bitmap;
    }

    /**
     * A JNI function declaration.
     *
     * @return String
     */
    public static native String aastringFromJNI();

    /**
     * Works on a file path rather than on pixels. enhanceBitmap writes the file before this call
     * and decodes it afterwards.
     */
    public static native void enhanceFromJNI(String path);
}
