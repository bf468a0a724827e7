/*
 * Binds PageModel pages into MatrixView views for a SlideSwitcher, reusing the passed view when it
 * is already a MatrixView. Each bind sets the background, model, picture and rotation, attaches
 * the optional listeners that were given plus the pen toolbar, and records the view as current.
 * Pages flagged for preload warm Glide's cache with the pictures of their neighbours.
 */
package com.brasavia.pptAssistant.func.adapter

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.brasavia.common.view.drawing.DrawingState
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.listener.PointerListener
import com.brasavia.common.view.graffiti2.listener.StrokeListener
import com.brasavia.common.view.graffiti2.listener.ViewLongClickListener
import com.brasavia.common.view.graffiti2.listener.ViewTouchListener
import com.brasavia.pptAssistant.widget.SlideSwitcher
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView

class PageAdapter(
    list: List<PageModel>?,
    private val penToolBar: DrawingState,
    private val drawListener: PointerListener? = null,
    private val clickListener: ViewTouchListener? = null,
    private val longClickListener: ViewLongClickListener? = null,
    private val pageNavListener: StrokeListener? = null,
) : SlideSwitcher.Assistant<PageModel>(list) {

    /**
     * Holds the view returned by the latest bindView call and stays null until the first bind.
     */
    private var currentView: MatrixView? = null

    /**
     * For an item at index 3, the pictures at indexes 2 and 4 are preloaded. An item not found in
     * the list does nothing, and neighbours that getItem returns as null are skipped.
     */
    private fun preloadAdjacentPages(item: PageModel) {
        val currentIndex = indexOf(item)
        if (currentIndex == -1) return
        // 提前加载“上一个页面”的图片
        val beforeItem = getItem(currentIndex - 1)
        if (beforeItem != null) {
            Glide.with(context)
                .load(beforeItem.pagePicPath)
                .preload()
        }
        // 再提前加载“下一个页面”的图片
        val afterItem = getItem(currentIndex + 1)
        if (afterItem != null) {
            Glide.with(context)
                .load(afterItem.pagePicPath)
                .preload()
        }
    }

    override fun bindView(view: View?, item: PageModel): View {
        // A null view or one of another type is replaced by a new MatrixView built for this item;
        // a reused view is fully rebound below.
        var textureView = view as? MatrixView ?: MatrixView(context, item)
        // 白板页使用白板颜色作背景，其余页面背景透明
        textureView.setBackgroundColor(if (item.isWhiteBoard) item.whiteBroadColor else Color.TRANSPARENT)
        // 给 MatrixView 绑定当前页面的数据模型（PageModel）
        textureView.setPageModel(item)
        // 按图片路径和旋转角度加载当前页面的内容（图片 / 白板背景）
        textureView.setBoardOrPic(item.pagePicPath, item.rotate)
        // 下面这组：给画板绑定工具和事件监听
        drawListener?.let { textureView.paintView.setOnDrawListener(it) }
        clickListener?.let { textureView.setOnClickListener(it) }
        longClickListener?.let { textureView.setOnLongClickListener(it) }
        pageNavListener?.let { textureView.setOnPageNavListener(it) }
        textureView.paintView.setPenToolBar(penToolBar)
        textureView.invalidate()
        currentView = textureView
        // 需要做预加载时，给前后页做图片预加载
        if (item.isPrload) { preloadAdjacentPages(item) }
        return textureView
    }

    fun getCurrentView():MatrixView?{
        return currentView
    }
}
