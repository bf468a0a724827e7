/*
 * Callbacks a popup can raise for scroll, drag, animation, reset and visibility changes. Each
 * progress value arrives as a Float.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

interface PopupEventListener {

    /**
     * @param progress 滚动的进度
     */
    fun onScrollChanged(progress: Float)

    fun onAnimationStart()

    fun onAnimationEnd()

    fun onDragStart()

    /**
     * @param progress 拖动的进度
     */
    fun onDragProgress(progress: Float)

    fun onReset()

    fun onShow()

    fun onDismiss()
}
