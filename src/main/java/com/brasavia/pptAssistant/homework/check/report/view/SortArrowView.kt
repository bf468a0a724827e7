/*
 * An image view that starts with the down-arrow drawable and shows the sort direction by rotation
 * alone.
 */
package com.brasavia.pptAssistant.homework.check.report.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brasavia.pptAssistant.R

/**
 * 列表排序方向箭头：降序朝下，升序朝上
 */
class SortArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.mipmap.book_pack_down)
    }

    fun setArrowState(descending: Boolean) {
        // Descending leaves the drawable unrotated; ascending turns it 180 degrees so it points
        // up.
        rotation = if (descending) 0f else 180f
    }
}
