/*
 * Spaces a grid's cells. Each cell that is not first in its row gets a left gap, and each cell
 * below the first row gets a top gap, so the outer edges stay flush.
 */
package com.brasavia.pptAssistant.compare.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 两列网格的间距：同一行两格之间、上下两行之间各留 space
 */
class CompareItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Without a GridLayoutManager the span count is 1, so items only get top gaps.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Assumes each item spans one column. With 2 spans, position 3 is second in its row and
        // gets both gaps.
        if (position % spanCount != 0) outRect.left = space
        if (position >= spanCount) outRect.top = space
    }
}
