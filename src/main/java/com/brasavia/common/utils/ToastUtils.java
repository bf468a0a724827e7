/*
 * Builds and shows toasts in two styles: plain system toasts from Toast.makeText, and custom
 * centered toasts inflated from layout_toast with a colored background and an optional icon. make*
 * and build* methods return a toast for the caller to show; the show* methods without a Context
 * use the application context, and most of them post the work through Utils.runOnUiThread. Every
 * custom toast goes through buildToast or makeViewToast, which share mToast and cancel the
 * previous one, so a new custom toast replaces the old. mSingletonToast and lastBackPressTime hold
 * state for the reused text toast and the double-back exit check.
 */
package com.brasavia.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.brasavia.common.R;
import com.brasavia.common.http.NetWorkThrowable;

import java.net.UnknownHostException;

public final class ToastUtils {


    @ColorInt
    private static final int COLOR_TEXT_WHITE = Color.parseColor("#FFFFFF");
    @ColorInt
    private static final int COLOR_ERROR = Color.parseColor("#FD4C5B");
    @ColorInt
    private static final int COLOR_INFO = Color.parseColor("#3F51B5");
    @ColorInt
    private static final int COLOR_SUCCESS = Color.parseColor("#388E3C");
    @ColorInt
    private static final int COLOR_WARNING = Color.parseColor("#FFA900");
    /**
     * Alpha 0x71 over black; the background of every custom toast built with shouldTint false,
     * such as those from makeIconToast.
     */
    @ColorInt
    private static final int COLOR_BACKGROUND = Color.parseColor("#71000000");


    /**
     * The last custom toast built, kept only so the next build can cancel it; plain makeText
     * toasts are never stored here.
     */
    private static Toast mToast;

    private static final String FONT_FAMILY = "sans-serif-condensed";

    /**
     * Created once with the first caller's context and length; later calls only change its text,
     * so later length arguments are ignored.
     */
    private static Toast mSingletonToast;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first check
     * always show it.
     */
    private static long lastBackPressTime;

    @CheckResult
    public static Toast makeToast(@NonNull Context context, @NonNull String message) {
        return makeToastFull(context, message, Toast.LENGTH_SHORT, null, false);
    }

    @CheckResult
    public static Toast makeToastWithDuration(@NonNull Context context, @NonNull String message, int duration) {
        return makeToastFull(context, message, duration, null, false);
    }


    @CheckResult
    public static Toast makeToastWithIconDuration(@NonNull Context context, @NonNull String message, int duration, Drawable icon) {
        return makeToastFull(context, message, duration, icon, true);
    }


    /**
     * The plain make/show variants all end here; withIcon true with a null icon makes buildToast
     * throw IllegalArgumentException, and the background is always COLOR_BACKGROUND.
     */
    @CheckResult
    public static Toast makeToastFull(@NonNull Context context, @NonNull String message, int duration, Drawable icon, boolean withIcon) {
        return makeIconToast(context, message, icon, COLOR_TEXT_WHITE, duration, withIcon);
    }

    @CheckResult
    public static Toast makeToastWithIcon(@NonNull Context context, @NonNull String message, Drawable icon) {
        return makeToastFull(context, message, Toast.LENGTH_SHORT, icon, true);
    }

    public static Toast makeAppToast(@NonNull String message, int duration, Drawable icon, boolean withIcon) {
        return makeIconToast(Utils.getApp(), message, icon, COLOR_TEXT_WHITE, duration, withIcon);
    }

    /**
     * Building and showing both happen inside the Runnable given to Utils.runOnUiThread, so the
     * toast is created when that Runnable runs, not at this call.
     */
    public static void showToast(@NonNull String message) {
        Utils.runOnUiThread(() -> makeToastFull(Utils.getApp(), message, Toast.LENGTH_SHORT, null, false).show());
    }

    public static void showToastWithDuration(@NonNull String message, int duration) {
        Utils.runOnUiThread(() -> makeToastFull(Utils.getApp(), message, duration, null, false).show());
    }


    public static void showToastWithIconDuration(@NonNull String message, int duration, Drawable icon) {
        Utils.runOnUiThread(() -> makeToastFull(Utils.getApp(), message, duration, icon, true).show());
    }

    public static void showToastWithIcon(@NonNull String message, Drawable icon) {
        Utils.runOnUiThread(() -> makeToastFull(Utils.getApp(), message, Toast.LENGTH_SHORT, icon, true).show());
    }


    /***
     * Sets a view background across all APIs.
     * @param view view where the Drawable will be set
     * @param drawable Drawable to set
     */
    public static final void setViewBackground(@NonNull View view, Drawable drawable) {
        // setBackground exists from API 16 (JELLY_BEAN); older releases need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /****
     * Get the background for our native Toast Layout.
     * @param context needed for getting the appropriate Drawable
     * @param color   color of the background
     * @return Drawable to be set in a view
     */
    public static final Drawable createToastBackground(@NonNull Context context, @ColorInt int color) {
        // toast_bg must inflate to a GradientDrawable or the cast throws ClassCastException;
        // setColor then replaces its fill with the requested color.
        Drawable drawable = getDrawableCompat(context, R.drawable.toast_bg);
        final GradientDrawable gradient = (GradientDrawable) drawable;
        gradient.setColor(color);
        return gradient;
    }

    public static void showToastResId(int resId) {
        showToast(Utils.getApp().getString(resId));
    }

    public static void showSingletonToastResId(Context context, int resId, int length) {
        showSingletonToast(context, context.getString(resId), length);
    }

    /**
     * Unlike showToast, this is not posted through Utils.runOnUiThread, so it runs on the caller's
     * thread.
     */
    @SuppressLint("ShowToast")
    public static void showSingletonToast(Context context, String message, int length) {
        if (mSingletonToast == null) {
            mSingletonToast = Toast.makeText(context, message, length);
        } else {
            mSingletonToast.setText(message);
        }
        mSingletonToast.show();
    }

    public static void showToastLength(Context context, String message, boolean isLong) {
        if (isLong) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * o must not be null, since it can reach o.toString(). The two network exception types get a
     * fixed network-error message; any other Throwable shows its own getMessage(), and other
     * objects their toString().
     */
    public static void showErrorMessage(Object o) {
        if (o instanceof NetWorkThrowable || o instanceof UnknownHostException) {
            showMessage("网络异常，请检查网络连接");
        } else if (o instanceof Throwable) {
            showMessage(((Throwable) o).getMessage());
        } else {
            showMessage(o.toString());
        }
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showShort(String message) {
        showToast(message);
    }

    /**
     * Uses the custom toast path with LENGTH_LONG, unlike showLongToast below, which makes a plain
     * system toast.
     */
    public static void showLong(String message) {
        showToastWithDuration(message, Toast.LENGTH_LONG);
    }

    public static void showLongToastResId(int resId) {
        // This and the next three helpers make plain system toasts on the caller's thread with the
        // application context; they neither use nor cancel mToast.
        Toast.makeText(Utils.getApp(), Utils.getApp().getString(resId), Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastResId(int resId) {
        Toast.makeText(Utils.getApp(), Utils.getApp().getString(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    @CheckResult
    public static Toast makeCustomToast(@NonNull Context context,
                                        @NonNull String message,
                                        @DrawableRes int iconRes,
                                        @ColorInt int textColor,
                                        @ColorInt int backgroundColor,
                                        int duration,
                                        boolean withIcon,
                                        boolean shouldTint) {
        // Only makeCustomToast lets a caller choose both colors; shouldTint false discards
        // backgroundColor in favour of COLOR_BACKGROUND.
        Drawable icon = getDrawableCompat(context, iconRes);
        return buildToast(context, message, icon, textColor, backgroundColor, duration, withIcon, shouldTint);
    }

    public static void showLayoutToast(@LayoutRes int layout) {
        // Inflating with a null parent leaves the root's layout_* attributes unapplied; the view
        // is shown through makeViewToast, always long and centered.
        View view = LayoutInflater.from(Utils.getApp()).inflate(layout, null);
        showView(view);
    }

    @CheckResult
    public static Toast buildToast(@NonNull Context context,
                                   @NonNull String message,
                                   Drawable icon,
                                   @ColorInt int textColor,
                                   @ColorInt int backgroundColor,
                                   int duration,
                                   boolean withIcon,
                                   boolean shouldTint) {

        // Cancelling the previous custom toast before replacing the reference keeps only one on
        // screen; otherwise the earlier toast would stay queued or visible.
        if (mToast != null) mToast.cancel();

        mToast = new Toast(context);

        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);

        final ImageView toastIcon = (ImageView) layout.findViewById(R.id.toast_icon);
        final TextView toastTextView = (TextView) layout.findViewById(R.id.toast_text);
        final Drawable background;

        // With shouldTint the caller's backgroundColor fills toast_bg; otherwise COLOR_BACKGROUND
        // does, so the passed color is then never read.
        if (shouldTint)
            background = createToastBackground(context, backgroundColor);
        else
            background = createToastBackground(context, COLOR_BACKGROUND);
        setViewBackground(layout, background);

        // The icon is set as the ImageView's background, not its image, so it is drawn to the
        // view's bounds; without an icon the view is GONE and the text takes its space.
        if (withIcon) {
            if (icon == null)
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            setViewBackground(toastIcon, icon);
        } else {
            toastIcon.setVisibility(View.GONE);
        }

        toastTextView.setTextColor(textColor);
        toastTextView.setText(message);

        mToast.setView(layout);
        mToast.setDuration(duration);
        // Centered on both axes with zero offset, replacing the platform's default placement.
        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        return mToast;
    }

    public static void showView(View view) {
        Utils.runOnUiThread(() -> makeViewToast(view).show());
    }

    @CheckResult
    public static Toast makeIconToast(@NonNull Context context,
                                      @NonNull String message,
                                      Drawable icon,
                                      @ColorInt int textColor,
                                      int duration,
                                      boolean withIcon) {
        // The -1 background color is never read, because shouldTint is false here and buildToast
        // then uses COLOR_BACKGROUND.
        return buildToast(context, message, icon, textColor, -1, duration, withIcon, false);
    }

    @CheckResult
    public static Toast makeSuccessToast(@NonNull Context context, @NonNull String message) {
        return buildSuccessToast(context, message, Toast.LENGTH_SHORT, true);
    }

    public static boolean checkDoubleBackExit() {
        // Returns true only when this press comes within 2000 ms of the last press that showed the
        // hint. Example: a press at t shows the hint and stores t; a press at t+1500 returns true;
        // a press at t+2500 shows the hint again and stores the new time.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    @CheckResult
    public static Toast makeSuccessToastWithDuration(@NonNull Context context, @NonNull String message, int duration) {
        return buildSuccessToast(context, message, duration, true);
    }

    @CheckResult
    public static Toast makeErrorToast(@NonNull Context context, @NonNull String message) {
        return buildErrorToast(context, message, Toast.LENGTH_SHORT, true);
    }

    /**
     * tintIcon is passed as withIcon, so it decides whether the check icon shows; the success
     * color always fills the background because shouldTint is fixed to true. The error, warning
     * and info builders follow the same pattern with their own icon and color.
     */
    @CheckResult
    public static Toast buildSuccessToast(@NonNull Context context, @NonNull String message, int duration, boolean tintIcon) {
        return buildToast(context, message, getDrawableCompat(context, R.drawable.ic_check_white_48dp),
                COLOR_TEXT_WHITE, COLOR_SUCCESS, duration, tintIcon, true);
    }

    @CheckResult
    public static Toast makeErrorToastWithDuration(@NonNull Context context, @NonNull String message, int duration) {
        return buildErrorToast(context, message, duration, true);
    }

    /**
     * The makeApp* variants do the same with the application context instead of a caller's
     * context, and take withIcon directly.
     */
    public static Toast makeAppSuccessToast(@NonNull String message, int duration, boolean withIcon) {
        return buildToast(Utils.getApp(), message, getDrawableCompat(Utils.getApp(), R.drawable.ic_check_white_48dp),
                COLOR_TEXT_WHITE, COLOR_SUCCESS, duration, withIcon, true);
    }

    @CheckResult
    public static Toast buildErrorToast(@NonNull Context context, @NonNull String message, int duration, boolean tintIcon) {
        return buildToast(context, message, getDrawableCompat(context, R.drawable.ic_clear_white_48dp),
                COLOR_TEXT_WHITE, COLOR_ERROR, duration, tintIcon, true);
    }

    public static void showSuccessToast(@NonNull String message) {
        Utils.runOnUiThread(() -> buildSuccessToast(Utils.getApp(), message, Toast.LENGTH_SHORT, true).show());
    }

    public static Toast makeAppErrorToast(@NonNull String message, int duration, boolean withIcon) {
        return buildToast(Utils.getApp(), message, getDrawableCompat(Utils.getApp(), R.drawable.ic_clear_white_48dp),
                COLOR_TEXT_WHITE, COLOR_ERROR, duration, withIcon, true);
    }

    public static void showSuccessToastWithDuration(@NonNull String message, int duration) {
        Utils.runOnUiThread(() -> buildSuccessToast(Utils.getApp(), message, duration, true).show());
    }

    public static void showErrorToast(@NonNull String message) {
        Utils.runOnUiThread(() -> buildErrorToast(Utils.getApp(), message, Toast.LENGTH_SHORT, true).show());
    }

    private static Toast makeViewToast(View view) {
        // Shares mToast with buildToast, so a layout toast and a styled toast cancel each other;
        // the given view is attached as is, always with LENGTH_LONG.
        if (mToast != null) mToast.cancel();

        mToast = new Toast(Utils.getApp());

        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        return mToast;
    }

    public static void showErrorToastWithDuration(@NonNull String message, int duration) {
        Utils.runOnUiThread(() -> buildErrorToast(Utils.getApp(), message, duration, true).show());
    }

    @CheckResult
    public static Toast makeWarningToast(@NonNull Context context, @NonNull String message) {
        return buildWarningToast(context, message, Toast.LENGTH_SHORT, true);
    }

    public static final Drawable getDrawableCompat(@NonNull Context context , @DrawableRes int drawableRes){
        // Context.getDrawable exists from API 21 (LOLLIPOP); older releases use the deprecated
        // Resources.getDrawable. Either throws Resources.NotFoundException for an unknown id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return context.getDrawable(drawableRes);
        }else{
            return context.getResources().getDrawable(drawableRes);
        }
    }

    @CheckResult
    public static Toast makeWarningToastWithDuration(@NonNull Context context, @NonNull String message, int duration) {
        return buildWarningToast(context, message, duration, true);
    }

    @CheckResult
    public static Toast makeInfoToast(@NonNull Context context, @NonNull String message) {
        return buildInfoToast(context, message, Toast.LENGTH_SHORT, true);
    }

    @CheckResult
    public static Toast buildWarningToast(@NonNull Context context, @NonNull String message, int duration, boolean tintIcon) {
        return buildToast(context, message, getDrawableCompat(context, R.drawable.ic_error_outline_white_48dp),
                COLOR_TEXT_WHITE, COLOR_WARNING, duration, tintIcon, true);
    }

    @CheckResult
    public static Toast makeInfoToastWithDuration(@NonNull Context context, @NonNull String message, int duration) {
        return buildInfoToast(context, message, duration, true);
    }

    public static Toast makeAppWarningToast(@NonNull String message, int duration, boolean withIcon) {
        return buildToast(Utils.getApp(), message, getDrawableCompat(Utils.getApp(), R.drawable.ic_error_outline_white_48dp),
                COLOR_TEXT_WHITE, COLOR_WARNING, duration, withIcon, true);
    }

    @CheckResult
    public static Toast buildInfoToast(@NonNull Context context, @NonNull String message, int duration, boolean tintIcon) {
        return buildToast(context, message, getDrawableCompat(context, R.drawable.ic_info_outline_white_48dp),
                COLOR_TEXT_WHITE, COLOR_INFO, duration, tintIcon, true);
    }

    public static void showWarningToast(@NonNull String message) {
        Utils.runOnUiThread(() -> buildWarningToast(Utils.getApp(), message, Toast.LENGTH_SHORT, true).show());
    }

    public static Toast makeAppInfoToast(@NonNull String message, int duration, boolean withIcon) {
        return buildToast(Utils.getApp(), message, getDrawableCompat(Utils.getApp(), R.drawable.ic_info_outline_white_48dp),
                COLOR_TEXT_WHITE, COLOR_INFO, duration, withIcon, true);
    }

    public static void showWarningToastWithDuration(@NonNull String message, int duration) {
        Utils.runOnUiThread(() -> buildWarningToast(Utils.getApp(), message, duration, true).show());
    }

    public static void showInfoToast(@NonNull String message) {
        Utils.runOnUiThread(() -> buildInfoToast(Utils.getApp(), message, Toast.LENGTH_SHORT, true).show());
    }

    public static void showInfoToastWithDuration(@NonNull String message, int duration) {
        Utils.runOnUiThread(() -> buildInfoToast(Utils.getApp(), message, duration, true).show());
    }

}
