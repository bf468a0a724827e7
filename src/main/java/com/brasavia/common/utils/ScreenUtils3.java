/*
 * Reports display resolution together with density: getRealScreenSize reads the full physical
 * size, navigation bar included, through a reflective call, and the other two methods derive
 * smaller sizes from it, one turned to landscape and scaled to a width limit with 16-pixel
 * alignment, the other clamped to 1920x1080.
 */
package com.brasavia.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils3 {
    /**
     * 限制最大宽度，宽度最大值不超过screenWidthLimit
     * 长边作为宽度，缩放后的宽高按16对齐
     *
     * @return 宽度，高度，dpi
     */
    public static int[] getLimitedScreenSize(int screenWidthLimit) {
        int[] widthHeightDpi = getRealScreenSize();
        int[] limitedWidthHeightDpi = new int[3];
        // The longer side is always put first, so portrait and landscape screens give the same
        // result; dpi passes through unchanged.
        limitedWidthHeightDpi[0] = Math.max(widthHeightDpi[0], widthHeightDpi[1]);
        limitedWidthHeightDpi[1] = Math.min(widthHeightDpi[0], widthHeightDpi[1]);
        limitedWidthHeightDpi[2] = widthHeightDpi[2];
        int width = limitedWidthHeightDpi[0];
        int height = limitedWidthHeightDpi[1];
        // Scaling keeps the aspect ratio, then floors both sides to multiples of 16. Example:
        // 2340x1080 with limit 1280 gives rate 0.547, height 590, aligned to 1280x576. Screens
        // already within the limit, and 1424x720, are returned unaligned.
        if (width > screenWidthLimit && !is1424x720(width,height)) {
            double rate = (double) screenWidthLimit / width;
            width = screenWidthLimit;
            height = (int) (height * rate);
            width = width / 16 * 16;
            height = height / 16 * 16;
            limitedWidthHeightDpi[0] = width;
            limitedWidthHeightDpi[1] = height;
        }
        return limitedWidthHeightDpi;
    }

    private static boolean is1424x720(int width, int height) {
        return (width == 1424 && height == 720) || (width == 720 && height == 1424);
    }

    public static final float SCALE_X = 1.35F;
    public static final float SCALE_Y = 1.35F;

    /**
     * 最大支持1080p，如果大于1080p，都转换成1080p
     *
     * @return 最大支持到1080p的分辨率，dpi
     */
    public static int[] getScreenSizeCapped1080p() {
        int[] widthHeightDpi = getRealScreenSize();
        // Each axis is clamped on its own, with no rotation or aspect ratio kept: portrait
        // 1080x2340 becomes 1080x1080, landscape 2560x1440 becomes 1920x1080.
        widthHeightDpi[0] = Math.min(widthHeightDpi[0], 1920);
        widthHeightDpi[1] = Math.min(widthHeightDpi[1], 1080);
        return widthHeightDpi;
    }

    /**
     * 获取分辨率，包括导航栏
     *
     * @return 宽度，高度，dpi
     */
    public static int[] getRealScreenSize() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        int widthPixels = 0;
        int heightPixels = 0;
        // Metrics are read first so dpi is always filled and their size can serve as the fallback
        // if the reflective getRealSize call throws.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        try {
            Point point = new Point();
            Method method = Display.class.getMethod("getRealSize", Point.class);
            method.invoke(defaultDisplay, point);
            widthPixels = point.x;
            heightPixels = point.y;
        } catch (Exception e) {
            widthPixels = displayMetrics.widthPixels;
            heightPixels = displayMetrics.heightPixels;
        }
        LogUtils.w("getRealSize", "w = " + widthPixels + " ,h = " + heightPixels + " ,dpi = " + displayMetrics.densityDpi);
        return new int[]{widthPixels, heightPixels, displayMetrics.densityDpi};
    }
}
