/*
 * Picks a layout per PageModel type. On a full bind it loads the page content, attaches the page's
 * paint layer to the shared toolbar state and hooks up the long-click listener; payload binds only
 * act on the view already there. PT pages get their rotation on a full bind through setBoardOrPic,
 * while the rotate payload reaches only TouchView pages.
 */
package com.brasavia.pptAssistant.microlesson.record.adapter

import android.view.View
import com.brasavia.common.view.drawing.DrawingState
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.common.view.graffiti2.listener.PaintViewProvider
import com.brasavia.common.view.graffiti2.listener.ViewLongClickListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView
import com.brasavia.pptAssistant.widget.graffiti2.WebTouchView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 微课录制的页面：白板（MatrixView）、图片（TouchView，可旋转）、题目（WebTouchView）；
 * 画笔取自录制工具栏，长按页面可删除。清空、撤销、旋转以 MSG_CLEAR/MSG_UNDO/MSG_ROTATE 局部刷新
 */
class MicroRecordAdapter(
    private val penToolBar: DrawingState,
    private val longClickListener: ViewLongClickListener
) : BaseMultiItemQuickAdapter<PageModel, BaseViewHolder>(ArrayList()) {

    private val webViews = mutableSetOf<WebTouchView>()

    init {
        addItemType(PageModel.PT, R.layout.item_micro_record_draw)
        addItemType(PageModel.IMG, R.layout.item_micro_record_touch)
        addItemType(PageModel.WEB, R.layout.item_micro_record_web_touch)
    }

    override fun convert(helper: BaseViewHolder, item: PageModel) {
        when (helper.itemViewType) {
            PageModel.PT -> helper.getView<MatrixView>(R.id.mMatrixView).apply {
                setBackgroundColor(item.whiteBroadColor)
                setPageModel(item)
                setBoardOrPic(item.pagePicPath, item.rotate)
                paintView.setPenToolBar(penToolBar)
                setOnLongClickListener(longClickListener)
            }
            PageModel.IMG -> helper.getView<TouchView>(R.id.mTouchView).apply {
                setModel(item)
                setImage(item.pagePicPath, item.pagePicPath)
                setRotate(item.rotate)
                paintView.bindPenBarView(penToolBar)
                setOnLongClickListener { longClickListener.onLongClick(it) }
            }
            PageModel.WEB -> helper.getView<WebTouchView>(R.id.mWebTouchView).apply {
                // Added on every bind; the set keeps each view once, and views stay in it until
                // release, even after they scroll off screen.
                webViews.add(this)
                setModel(item)
                setQuestion(item.questionInfo)
                paintView.bindPenBarView(penToolBar)
                setOnLongClickListener { longClickListener.onLongClick(it) }
            }
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: PageModel, payloads: List<Any>) {
        // The found view is cast to PaintViewProvider, so all three page views must implement it;
        // any type other than PT or IMG is looked up as the web view.
        val page = helper.itemView.findViewById<View>(
            when (helper.itemViewType) {
                PageModel.PT -> R.id.mMatrixView
                PageModel.IMG -> R.id.mTouchView
                else -> R.id.mWebTouchView
            }
        ) as PaintViewProvider
        // Payloads are handled in order, so a list of MSG_UNDO then MSG_ROTATE both redraws the
        // strokes and applies item.rotate; unknown payloads are ignored.
        payloads.forEach {
            when (it) {
                "MSG_CLEAR" -> page.paintView.onReset()
                "MSG_UNDO" -> page.paintView.onRefresh()
                "MSG_ROTATE" -> (page as? TouchView)?.setRotate(item.rotate)
            }
        }
    }

    /** 退出录制时停止题目页里的音频 */
    fun release() {
        // Pauses and then empties the set, so a second call does nothing until pages bind again.
        webViews.forEach { it.pauseAudio() }
        webViews.clear()
    }
}
