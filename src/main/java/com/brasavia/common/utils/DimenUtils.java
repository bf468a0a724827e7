package com.brasavia.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Dimension and colour resources in pixels and colour ints, with or without a context, plus the
 * number formats of the report screens.
 */
public final class DimenUtils {

    private static long lastClickTime;

    private DimenUtils() {
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    public static int getDimensionPixelSize(@DimenRes int id) {
        return Utils.getApp().getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getDimension(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimension(Context context, @DimenRes int id) {
        return getDimensionPixelSize(context, id);
    }

    public static int getDimen(Context context, @DimenRes int id) {
        return getDimensionPixelSize(context, id);
    }

    public static int getDimenPx(Context context, @DimenRes int id) {
        return getDimensionPixelSize(context, id);
    }

    public static int getPixel(Context context, @DimenRes int id) {
        return getDimensionPixelSize(context, id);
    }

    public static int getPixelSize(Context context, @DimenRes int id) {
        return getDimensionPixelSize(context, id);
    }

    public static int getDimensionPx(Context context, @DimenRes int id) {
        return getDimensionPixelSize(context, id);
    }

    public static int dimen2Px(Context context, @DimenRes int id) {
        return getDimensionPixelSize(context, id);
    }

    public static int dimen2Int(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    /**
     * The view's own wanted size, measured without limits.
     */
    public static int getViewWidth(View view) {
        return CommonUtils.measureWidth(view);
    }

    public static int getViewHeight(View view) {
        return CommonUtils.measureHeight(view);
    }

    /**
     * True when the previous accepted click is less than interval ms ago; otherwise the click is
     * accepted and the clock restarts.
     */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) return true;
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(500);
    }

    /**
     * A rate 0..1 as a percentage rounded half up to one decimal: 0.12345 gives 12.3.
     */
    public static float toPercent(float rate) {
        return new BigDecimal(Float.toString(rate)).movePointRight(2).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * One decimal, rounded half up, without a trailing ".0": 12.34 gives "12.3", 12.0 gives "12".
     */
    public static String formatNumber(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatDecimal(float value) {
        return formatNumber(value);
    }
}
