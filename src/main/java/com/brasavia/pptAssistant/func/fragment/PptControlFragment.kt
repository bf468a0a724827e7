/*
 * Drives the display's PPT from the phone. Buttons send commands through ConnectManager, but the
 * page does not move locally: it follows the display's GotoMsg and UpdatePPTInfoMsg, which move
 * the SlideSwitcher and refresh the indicator and note. PageAdapter draws PptController's pages
 * with the pen bar, and strokes on the current page go out as coordinates relative to the screen
 * size. DrawMsg and ClearMsg from the display are applied to the current page's paint view. The
 * EventBus subscription runs from initView to onDestroyView.
 */
package com.brasavia.pptAssistant.func.fragment

import android.Manifest
import android.view.View
import android.widget.TextView
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.permission.requestPermissionFromFragment
import com.brasavia.common.view.graffiti2.PaintConfig
import com.brasavia.common.view.graffiti2.listener.PointerListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.msg.ClearMsg
import com.brasavia.pptAssistant.connect.msg.DrawMsg
import com.brasavia.pptAssistant.connect.msg.GotoMsg
import com.brasavia.pptAssistant.connect.msg.UpdatePPTInfoMsg
import com.brasavia.pptAssistant.func.adapter.PageAdapter
import com.brasavia.pptAssistant.func.event.PointData
import com.brasavia.pptAssistant.func.ppt.PptController
import com.brasavia.pptAssistant.main.haveclass.function.QuickInputActivity
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.pptAssistant.widget.DebouncedClickListener
import com.brasavia.pptAssistant.widget.SlideSwitcher
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * PPT 遥控：翻页、备注、批注，页面图片取自 PptController 的页面
 */
class PptControlFragment : BaseFragment(R.layout.fragment_ppt_control), WBPenToolBarView.PenToolBarListener,
    PointerListener {

    private lateinit var adapter: PageAdapter

    /**
     * Looked up on each access, so it can only be used while the view exists.
     */
    private val pager get() = requireView().findViewById<SlideSwitcher>(R.id.view_pager)

    private val penToolBar get() = requireView().findViewById<WBPenToolBarView>(R.id.pen_tool_bar)

    /**
     * One listener serves every button registered in initView; paired ids lead to the same action.
     */
    private val click = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.iv_pre, R.id.ass_pre -> turnPage(-1)
                R.id.iv_next, R.id.ass_next -> turnPage(1)
                R.id.close -> {
                    // Tells the display to close the PPT before the local screen finishes.
                    ConnectManager.getInstance().sendClose("ppt")
                    _mActivity.finish()
                }
                R.id.white_board -> ConnectManager.getInstance().sendGotoWb()
                R.id.mark, R.id.pizhu -> showMark(true)
                R.id.back -> showMark(false)
                // FuncActivity handles PointData: false opens photo explaining, true opens the
                // booth, and "2" is passed through as the point type.
                R.id.explain -> EventBus.getDefault().post(PointData(false, "2"))
                R.id.physica_platform -> EventBus.getDefault().post(PointData(true, "2"))
                // Opening the resource screen is passed as the callback of the storage permission
                // request.
                R.id.resource -> requestPermissionFromFragment(
                    { ConnectResourceActivity.start(context) },
                    permissions = *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
                R.id.input -> QuickInputActivity.start(_mActivity, 2)
            }
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        intArrayOf(
            R.id.iv_pre, R.id.iv_next, R.id.ass_pre, R.id.ass_next, R.id.close, R.id.white_board, R.id.mark,
            R.id.pizhu, R.id.back, R.id.explain, R.id.physica_platform, R.id.resource, R.id.input
        ).forEach { requireView().findViewById<View>(it).setOnClickListener(click) }
        penToolBar.setPenToolBarListener(this)
        adapter = PageAdapter(PptController.getInstance().pages, penToolBar, drawListener = this)
        // Starts on the page stored under "index" in pageNotes, or on page 0 if none is stored.
        pager.setAssistant(adapter, PptController.getInstance().pageNotes["index"] ?: 0)
        pager.setPageChangeListener { _, _ -> refreshPage() }
        // Because showMark always sends a command, opening this page also puts the display into
        // cursor mode.
        showMark(false)
        refreshPage()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Sends the page turn first; the phone follows the display's answer (goto or updateStatus).
     */
    private fun turnPage(step: Int) {
        // Only the sign of step counts: any negative value sends previous, and zero or a positive
        // value sends next.
        if (step < 0) ConnectManager.getInstance().sendPrevious("ppt") else ConnectManager.getInstance().sendNext("ppt")
    }

    /**
     * Annotation mode swaps the control bar for the pen bar; the display follows with pen or cursor.
     */
    private fun showMark(mark: Boolean) {
        penToolBar.setMark(mark)
        requireView().findViewById<View>(R.id.ppt_mark_bottom_layout).visibility = if (mark) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.ppt_control_tool_bar).visibility = if (mark) View.GONE else View.VISIBLE
        if (mark) ConnectManager.getInstance().sendPenClick() else ConnectManager.getInstance().sendCursorClick()
    }

    private fun refreshPage() {
        val index = pager.currentItem
        // The index is 0-based, so item 2 of 10 pages reads "3/10".
        requireView().findViewById<TextView>(R.id.page_indicator).text = "${index + 1}/${PptController.getInstance().pageCount}"
        // A missing page or note shows an empty note.
        requireView().findViewById<TextView>(R.id.note).text = PptController.getInstance().getPage(index)?.pageNote.orEmpty()
    }

    override fun onPointerAction(action: Int, x: Float, y: Float) {
        val size = ScreenUtils.getAdaptedScreenSize()
        // Sends the point as fractions of the adapted screen size. For example, x 540 on a width
        // of 1080 goes out as 0.5.
        ConnectManager.getInstance().sendDraw("ppt", action, x / size.width, y / size.height)
    }

    override fun onPenSettingChanged(color: String, size: Int) {
        // The pen command goes out first, so the display is in pen mode when the colour index and
        // stroke level arrive.
        ConnectManager.getInstance().sendPenClick()
        ConnectManager.getInstance().sendPenStatus(PaintConfig.colorToIndex(color), PaintConfig.strokeLevelOf(size))
    }

    override fun onEraserSelected() {
        ConnectManager.getInstance().sendEraserClick()
    }

    override fun onUndo() {
        ConnectManager.getInstance().sendUndo()
        // The undo is also applied to the phone's current page so both sides match. With no
        // current view, nothing is redrawn.
        adapter.getCurrentView()?.paintView?.onRefresh()
    }

    override fun onClearAllRequested() {
        ConnectManager.getInstance().sendClear()
        // The current page is cleared on the phone as well as on the display.
        adapter.getCurrentView()?.paintView?.onReset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMsg(msg: GotoMsg) {
        // Messages aimed at other targets are ignored.
        if (msg.target == "ppt") {
            pager.switchTo(msg.index)
            refreshPage()
        }
    }

    /**
     * Page pictures are ready, or the display moved to another page (pageIndex is 1-based).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePPTInfoMsg(msg: UpdatePPTInfoMsg) {
        if (msg.type == UpdatePPTInfoMsg.TYPE.IMG) {
            // New pictures only reload the current and next pages; the position stays.
            pager.refreshCurrentAndNext()
        } else {
            // For example, pageIndex 5 moves the pager to item 4.
            pager.switchTo(msg.pageIndex - 1)
            requireView().findViewById<TextView>(R.id.animation_indicator).text = "${msg.animationIndex}/${msg.animationCount}"
        }
        // Runs after either branch, so the indicator and note always match the pager.
        refreshPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawMsg(msg: DrawMsg) {
        // Only strokes for a PPT page are drawn, and only on the page shown now.
        if (msg.pageType == "ppt") adapter.getCurrentView()?.paintView?.setPaintPath(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearMsg(msg: ClearMsg) {
        if (msg.target == "ppt") adapter.getCurrentView()?.paintView?.onReset()
    }

    companion object {
        fun newInstance() = PptControlFragment()
    }
}
