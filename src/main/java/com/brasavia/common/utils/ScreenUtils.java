/*
 * Reads display metrics from the application resources and holds a process-wide PC mode flag plus
 * a PC width and height set by callers. getAdaptedScreenSize fits a rectangle with the PC's aspect
 * ratio inside the screen and caches it, so setPcWidth and setPcHeight must be called before its
 * first use. All state is static, and the class cannot be instantiated.
 */
package com.brasavia.common.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Size;

public class ScreenUtils {
    private static boolean isPcMode = false;
    private static int pcHeight;
    private static int pcWidth;
    private static Size cachedScreenSize;

    /**
     * If the PC is relatively wider than the screen, the full long side is kept and the height
     * shrinks; otherwise the full short side is kept and the width shrinks. For example, a
     * 2000x1000 PC (ratio 2.0) on a 1600x1000 screen (ratio 1.6) gives 1600x800, and a 1600x1000
     * PC (ratio 1.6) on a 2400x1080 screen gives 1728x1080. The result is reused until its width
     * or height is 0, so later changes to the PC size do not update it.
     */
    public static Size getAdaptedScreenSize() {
        if (cachedScreenSize == null || cachedScreenSize.getHeight() == 0 || cachedScreenSize.getWidth() == 0) {
            int screenLong = getLongSide();
            int screenShort = getShortSide();
            float ratioScreen = (float) screenLong / (float) screenShort;
            float ratioPC = getPcRatio();
            if (ratioPC >= ratioScreen) {
                int screenAdaptedHeight = (int) (screenLong / ratioPC);
                cachedScreenSize = new Size(screenLong, screenAdaptedHeight);
            } else {
                int screenAdaptedLong = (int) (screenShort * ratioPC);
                cachedScreenSize = new Size(screenAdaptedLong, screenShort);
            }
        }
        return cachedScreenSize;
    }


    /**
     * Taking the min and max of width and height makes the short and long sides the same in either
     * orientation.
     */
    public static int getShortSide() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static int getLongSide() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    public static int getPcHeight() {
        return pcHeight;
    }

    public static float getPcRatio() {
        try {
            return (float) getPcWidth() / (float) getPcHeight();
        } catch (Exception e) {
            LogUtils.logError("AppConfig", "getPcRatio error");
            return 0;
        }
    }

    public static int getPcWidth() {
        return pcWidth;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        // Looks up the platform status bar dimension by name; getIdentifier returns 0 when that
        // name is absent, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static boolean isPcMode() {
        return isPcMode;
    }

    public static boolean isPortrait() {
        return Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setPcMode(boolean isPcMode) {
        ScreenUtils.isPcMode = isPcMode;
    }

    public static void setScreenState(boolean isPcMode) {
        setPcMode(isPcMode);
    }

    public static boolean isPad() {
        return CommonUtils.isTablet(Utils.getApp());
    }

    /**
     * The real screen size and density: {width, height, densityDpi}.
     */
    public static int[] getScreenInfo() {
        return ScreenUtils3.getRealScreenSize();
    }

    public static void setPcHeight(int pcHeight) {
        ScreenUtils.pcHeight = pcHeight;
    }

    public static void setPcWidth(int pcWidth) {
        ScreenUtils.pcWidth = pcWidth;
    }

    /**
     * Throwing here also blocks instances created through reflection.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
