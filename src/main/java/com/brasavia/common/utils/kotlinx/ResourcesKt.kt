/*
 * Resolves colors, dimensions, drawables and strings through the context returned by
 * Utils.getApp(), so callers need no Context of their own.
 */
package com.brasavia.common.utils.kotlinx

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brasavia.common.utils.Utils

/**
 * 项目中获取资源的工具方法.
 */

@ColorInt
fun getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(Utils.getApp(), id)
}


@ColorInt
fun parseColor(color: String): Int {
    // Accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on a string
    // it cannot parse.
    return Color.parseColor(color)
}

fun getDimen(@DimenRes id: Int): Int {
    // Rounds to whole pixels, and a nonzero dimension yields at least one pixel.
    return Utils.getApp().resources.getDimensionPixelSize(id)
}


fun getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(Utils.getApp(), id)
}

fun getString(@StringRes id: Int): String {
    return Utils.getApp().getString(id)
}

fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String {
    return Utils.getApp().getString(id, *formatArgs)
}
