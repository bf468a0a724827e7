package com.brasavia.common.utils.kotlinx

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager

fun View.visible() = setVisible()

fun View.invisible() = setInvisible()

fun View.gone() = setGone()

fun View.show() = setVisible()

fun View.hide() = setGone()

/**
 * Visible when show is true, else gone.
 */
fun View.showOrHide(show: Boolean) = changeVisible(show)

fun View.setVisibleIf(condition: Boolean) = changeVisible(condition)

/**
 * Enables or disables every direct child, e.g. the buttons of a RadioGroup.
 */
fun ViewGroup.setChildrenEnabled(enabled: Boolean) {
    for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
}

/**
 * A rectangle filled with color, its corners rounded by radius, with an optional stroke.
 */
fun createRoundRectDrawable(
    @ColorInt color: Int,
    radius: Int,
    strokeWidth: Int = 0,
    @ColorInt strokeColor: Int = 0
): GradientDrawable = GradientDrawable().apply {
    setColor(color)
    cornerRadius = radius.toFloat()
    if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
}

/**
 * Calls block with the position of each page that becomes selected.
 */
fun ViewPager.onPageSelected(block: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = block(position)
    })
}

fun ViewPager.addOnPageSelected(block: (Int) -> Unit) = onPageSelected(block)

fun ViewPager.addPageSelectedListener(block: (Int) -> Unit) = onPageSelected(block)
