/*
 * Binds each pager page to a zoomable MatrixView showing its picture at its stored rotation. Every
 * page shares one pen state and one touch listener. The adapter keeps the RecyclerView it is
 * attached to, so currentMatrixView can reach the ViewPager2 around it and find the visible page's
 * holder.
 */
package com.brasavia.pptAssistant.compare.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brasavia.common.view.drawing.DrawingState
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.listener.ViewTouchListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.lang.ref.WeakReference

/**
 * 对比详情的每一页：可缩放的图片加批注画板，画笔取自批注工具栏
 */
class CompareDetailAdapter(
    list: List<PageModel>?,
    private val penToolBar: DrawingState,
    private val clickListener: ViewTouchListener
) : BaseQuickAdapter<PageModel, BaseViewHolder>(R.layout.item_compare_details, list) {

    /** The pager's list, kept when the adapter is attached to it. */
    private var pages: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for currentMatrixView; ViewPager2 hosts its RecyclerView as a direct child.
        pages = recyclerView
    }

    override fun convert(helper: BaseViewHolder, item: PageModel) {
        val matrixView = helper.getView<MatrixView>(R.id.mMatrixView)
        matrixView.setPageModel(item)
        matrixView.setBoardOrPic(item.pagePicPath, item.rotate)
        // Every page gets the same DrawingState object, so a tool change reaches all pages.
        matrixView.paintView.setPenToolBar(penToolBar)
        matrixView.setOnClickListener(clickListener)
    }

    /** 翻页器当前显示的那一页 */
    fun currentMatrixView(): WeakReference<MatrixView>? {
        // Returns null when the adapter is not attached or its list is not inside a ViewPager2.
        val pager = pages?.parent as? ViewPager2 ?: return null
        // Returns null when the current position has no laid-out holder.
        val holder = pages?.findViewHolderForAdapterPosition(pager.currentItem) as? BaseViewHolder ?: return null
        // Only a weak reference, so get() on it can return null.
        return WeakReference(holder.getView(R.id.mMatrixView))
    }
}
