/*
 * Sets one corner radius on a SuperTextView and switches each of its four corners on or off; every
 * corner is off unless passed true.
 */
package com.brasavia.common.utils.kotlinx

import com.coorchice.library.SuperTextView

fun SuperTextView.enableCorner(
    value: Float = 0f,
    TopLeftCorner: Boolean = false,
    BottomLeftCorner: Boolean = false,
    TopRightCorner: Boolean = false,
    BottomRightCorner: Boolean = false
) {
    setCorner(value)
    setLeftTopCornerEnable(TopLeftCorner)
    setLeftBottomCornerEnable(BottomLeftCorner)
    setRightTopCornerEnable(TopRightCorner)
    setRightBottomCornerEnable(BottomRightCorner)
}
