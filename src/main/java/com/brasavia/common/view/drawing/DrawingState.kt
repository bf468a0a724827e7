/*
 * Declares read-only queries for whether drawing is enabled and for the current pen, size and
 * color modes.
 */
package com.brasavia.common.view.drawing

interface DrawingState {
    /**
     * 是否启用涂鸦
     */
    fun isDrawingEnabled(): Boolean

    /**
     * 当前笔触类型
     */
    fun getCurrentPenMode(): String

    /**
     * 当前尺寸类型
     */
    fun getCurrentSizeMode(): Int

    /**
     * 当前颜色类型
     */
    fun getCurrentColorMode(): String
}
