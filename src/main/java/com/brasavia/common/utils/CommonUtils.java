/*
 * Static helpers that read resources through the application from Utils.getApp(), convert sizes,
 * colors and decimals, URL-encode and decode strings, measure views and check activity, device and
 * input state. Many getters are thin aliases that forward to one implementing method, so a change
 * to that method reaches every alias. Two static fields keep state across calls: a shared
 * nine-float buffer for matrix reads, and the last accepted click time used by the fast-click
 * checks.
 */
package com.brasavia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brasavia.common.R;
import com.brasavia.common.api.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public class CommonUtils {

    /**
     * Converts dp to pixels with the display density, rounding to the nearest pixel by adding 0.5
     * before truncating: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(float dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns a whole pixel size and is the target of getDimenPx, getDimenPixelSize and getDimen;
     * getDimension returns the unrounded float instead.
     */
    public static int dimenToPixelSize(@DimenRes int resID) {
        return Utils.getApp().getResources().getDimensionPixelSize(resID);
    }

    public static int getDimenPx(@DimenRes int resID) {
        return dimenToPixelSize(resID);
    }

    public static int getDimenPixelSize(@DimenRes int resID) {
        return dimenToPixelSize(resID);
    }

    public static int getDimen(@DimenRes int resID) {
        return dimenToPixelSize(resID);
    }

    public static float getDimension(@DimenRes int resID) {
        return Utils.getApp().getResources().getDimension(resID);
    }

    public static int getColor(@ColorRes int resId) {
        return getColorCompat(resId);
    }

    /**
     * On Android M and later the overload that takes a theme is called with a null theme; older
     * releases only have the one-argument form.
     */
    public static int getColorCompat(@ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Utils.getApp().getResources().getColor(resId, null);
        } else {
            return Utils.getApp().getResources().getColor(resId);
        }
    }

    public static int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }

    /**
     * Resolves colorPrimary from this context's theme, following references, and returns the raw
     * data; if the attribute cannot be resolved, the new TypedValue's data of 0 is returned.
     */
    public static int getThemePrimaryColor(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static Drawable getDrawableRes(@DrawableRes int resID) {
        return Utils.getApp().getResources().getDrawable(resID);
    }

    public static Drawable getDrawable(@DrawableRes int resID) {
        return getDrawableRes(resID);
    }

    /**
     * Chooses TYPE_APPLICATION_OVERLAY only when the device runs Android O or later and the app's
     * targetSdkVersion is above Lollipop MR1; in every other case it keeps TYPE_PHONE.
     */
    public static int getWindowType() {
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Utils.getApp().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return type;
    }

    /**
     * Splits the path with FileUtils and URL-encodes only the bare file name, leaving the folder
     * prefix and extension as they are, so "a b.txt" becomes "a+b.txt"; if encoding throws, the
     * unencoded name is used.
     */
    public static String buildEncodedFileName(String fullName) {
        String folderPath = FileUtils.getFolderPath(fullName);
        String fileName = FileUtils.getFileNameWithoutExtension(fullName);
        String extension = FileUtils.getExtension(fullName);
        try {
            fileName = URLEncoder.encode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return folderPath + fileName + "." + extension;
    }

    /**
     * Returns "" for null or empty input and also when decoding throws
     * UnsupportedEncodingException, so callers cannot tell empty input from a failed decode.
     */
    public static String urlDecode(String equal) {
        String decode = "";
        if (!TextUtils.isEmpty(equal)) {
            try {
                decode = URLDecoder.decode(equal, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return decode;
    }

    private static final float[] matrixValues = new float[9];

    public static float getMatrixScaleX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    public static String getStringRes(@StringRes int resID) {
        return Utils.getApp().getResources().getString(resID);
    }

    public static String getString(@StringRes int resID) {
        return getStringRes(resID);
    }

    /**
     * Matrix.getValues fills all nine entries of the shared static buffer, and the requested index
     * is then read from it, for example Matrix.MSCALE_X for the horizontal scale.
     */
    private static float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    /**
     * 手动测量视图高度
     */
    public static int measureHeight(View view) {
        // An UNSPECIFIED spec lets the view report the size it wants with no parent limit, and the
        // call overwrites the view's current measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * 手动测量视图宽度
     */
    public static int measureWidth(View view) {
        // Uses the same unconstrained measure as measureHeight, so calling both measures the view
        // twice.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * Rejects inverted bounds and then clamps: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
     * Equal bounds are allowed.
     */
    public static float clamp(float value, float min, float max) {
        if (max < min) {
            throw new IllegalArgumentException("min 必须比 max 小");
        }
        if (value < min) {
            return min;
        } else {
            return Math.min(value, max);
        }
    }

    /**
     * A null context counts as destroyed, and any context that is not an Activity counts as alive.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) return true;
        return (context instanceof Activity) && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed());
    }

    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        return isFastClickWithin(2000);
    }

    /**
     * The static lastClickTime moves only on an accepted click, so the window is measured from the
     * last accepted one. With 2000 ms and an accept at 1000, a click at 2500 is too fast and
     * leaves 1000 stored, while a click at 3100 is accepted and stored. A gap of zero or less is
     * treated as accepted.
     */
    public static boolean isFastClickWithin(long milliseconds) {
        long currentTime = System.currentTimeMillis();
        boolean isTooFast = false;
        if ((currentTime - lastClickTime) > 0 && (currentTime - lastClickTime) < milliseconds) {
            isTooFast = true;
        } else {
            lastClickTime = currentTime;
        }
        return isTooFast;
    }

    public static void logDeviceInfo() {
        Configuration configuration = Utils.getApp().getResources().getConfiguration();
        // Joins the app name, version name and code, smallest screen width in dp and density dpi
        // into one line, which is logged at warn level together with the API base URL.
        String logs = "appName=" + AppUtils.getAppName() + " vName=" + AppUtils.getAppVersionName()
                + " vCode=" + AppUtils.getAppVersionCode() + " sw=" + configuration.smallestScreenWidthDp
                + " dpi=" + configuration.densityDpi;
        LogUtils.warn("设备信息 ", "info = " + logs + " url = " + ApiUrls.getBaseUrl());
    }

    /**
     * Generics are erased, so this cast never throws here; a wrong type only shows up as a
     * ClassCastException where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object source) {
        Object temp = source;
        return (T) temp;
    }

    //判断字符串是否同时包含字母和数字，且仅由字母和数字组成
    public static boolean isAlphanumeric(String str) {
        // isDigit and isLetter accept any Unicode digit or letter, but the final regex limits the
        // string to ASCII: "a1" passes, while "abc", "123", "" and "é1" fail.
        boolean hasDigit = false, hasLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                hasDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {
                hasLetter = true;
            }

        }
        return hasDigit && hasLetter && str.matches("^[a-zA-Z0-9]+$");
    }

    /**
     * Masks the size bucket out of screenLayout, so large and xlarge screens count as tablets and
     * small and normal ones do not.
     */
    public static boolean isTablet(Context context) {
        return ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static float formatDecimal(float number) {
        return formatOneDecimal(number);
    }

    //格式化小数点后只有一位的数字
    public static float formatOneDecimal(float number) {
        // Locale.CHINA writes "." as the decimal separator, so Float.parseFloat can read the text
        // back; for example, 3.14159 formats to "3.1" and returns 3.1f.
        return Float.parseFloat(String.format(Locale.CHINA, "%.1f", number));
    }

    //格式化小数点后只有两位的数字
    public static float formatTwoDecimal(float number) {
        // Uses the same round trip with two places, so 1.239 formats to "1.24" and returns 1.24f.
        return Float.parseFloat(String.format(Locale.CHINA, "%.2f", number));
    }

    /**
     * Any parse failure, including null, empty or out-of-range text, returns 0, which looks the
     * same as a parsed "0".
     */
    public static int parseIntSafe(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return result;
    }
}
