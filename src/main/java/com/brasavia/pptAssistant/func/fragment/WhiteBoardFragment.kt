/*
 * Mirrors the display's whiteboard page by page on a SlideSwitcher: the pages live in
 * WhiteBoardViewModel and PageAdapter renders them. Local strokes, pen settings, undo and clear go
 * out through ConnectManager, while EventBus messages for "wb" arrive on the main thread to
 * switch, resize and draw. refreshPageState must follow every page change, since it records the
 * current page and the view that incoming strokes, undo and clear act on. Bus registration and the
 * float-window binding start in initView and end in onDestroyView.
 */
package com.brasavia.pptAssistant.func.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import com.brasavia.common.protocol.FloatWindowConnector
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.view.graffiti2.PaintConfig
import com.brasavia.common.view.graffiti2.listener.PointerListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.msg.AddMsg
import com.brasavia.pptAssistant.connect.msg.ClearMsg
import com.brasavia.pptAssistant.connect.msg.DrawMsg
import com.brasavia.pptAssistant.connect.msg.GotoMsg
import com.brasavia.pptAssistant.connect.msg.SyncReqMsg
import com.brasavia.pptAssistant.connect.msg.UndoMsg
import com.brasavia.pptAssistant.func.adapter.PageAdapter
import com.brasavia.pptAssistant.widget.MultiPointMoveLayout
import com.brasavia.pptAssistant.widget.SlideSwitcher
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 白板：和大屏白板同步翻页、加页、删页和笔迹
 */
class WhiteBoardFragment : BaseFragment(R.layout.fragment_white_board), WBPenToolBarView.PenToolBarListener,
    PointerListener {

    /**
     * Created on first access through the given store and factory producers; initView's resize
     * call is its first use, so the page list exists before the adapter is built.
     */
    val pageModel: WhiteBoardViewModel by createViewModelLazy(
        WhiteBoardViewModel::class, ActivityViewModelStoreProducer(this), ActivityViewModelFactoryProducer(this)
    )

    /**
     * Looked up on every access through requireView, so reading it before the view exists or after
     * it is destroyed throws.
     */
    val penToolBar: WBPenToolBarView get() = requireView().findViewById(R.id.pen_tool_bar)

    /**
     * In PC mode the board follows the pen chosen on the teacher's desktop.
     */
    val isRemoteMode get() = ScreenUtils.isPcMode()

    /**
     * Bound only in remote mode and cleared in onDestroyView, so the unbind there runs once per
     * bind.
     */
    private var connector: FloatWindowConnector? = null

    private lateinit var adapter: PageAdapter

    fun getHostContext(): Context = _mActivity

    override fun initView() {
        EventBus.getDefault().register(this)
        val click = NoDoubleClickListener(this)
        intArrayOf(R.id.iv_pre, R.id.iv_next, R.id.close, R.id.explain, R.id.physica_platform, R.id.resource, R.id.input)
            .forEach { requireView().findViewById<View>(it).setOnClickListener(click) }
        requireView().findViewById<MultiPointMoveLayout>(R.id.move_layout).setLongClickListener(WhiteBoardLongClickListener(this))
        penToolBar.setMark(true)
        penToolBar.setPenToolBarListener(this)
        // Resizing before setCurrentPage lets the index clamp against the real page count: count 3
        // with index 5 leaves page 2. Missing arguments give one page at index 0.
        pageModel.resize(arguments?.getInt(KEY_COUNT) ?: 1)
        pageModel.setCurrentPage(arguments?.getInt(KEY_INDEX) ?: 0)
        adapter = PageAdapter(pageModel.pages, penToolBar, drawListener = this)
        requireView().findViewById<SlideSwitcher>(R.id.view_pager).setAssistant(adapter, pageModel.currentPage)
        requireView().findViewById<SlideSwitcher>(R.id.view_pager).setPageChangeListener { _, page ->
            pageModel.setCurrentPage(page)
            refreshPageState()
        }
        // Runs once here so the indicator and currentMatrixView are set before any incoming stroke
        // needs them.
        refreshPageState()
        if (isRemoteMode) {
            connector = TeacherClientProvider(this).invoke().also { it.bindFloatWindowService(_mActivity) }
        }
    }

    override fun onDestroyView() {
        // Unregistering first stops bus messages from reaching requireView once the view is gone.
        EventBus.getDefault().unregister(this)
        connector?.unbindFloatWindowService(_mActivity)
        connector = null
        super.onDestroyView()
    }

    /**
     * Page indicator, and the ink of the page now on screen.
     */
    fun refreshPageState() {
        val pager = requireView().findViewById<SlideSwitcher>(R.id.view_pager)
        pageModel.setCurrentPage(pager.currentItem)
        // Incoming draw, undo and clear messages act on this view, so it has to follow every page
        // change.
        pageModel.currentMatrixView = adapter.getCurrentView()
        // Shows the one-based page over the total: item 0 of 3 pages reads 1/3.
        requireView().findViewById<TextView>(R.id.page_indicator).text = "${pager.currentItem + 1}/${pageModel.pageCount}"
    }

    /**
     * While the display is not connected the board just turns the page locally.
     */
    fun sendPageSwitch(index: Int) {
        // The pager receives index + 1, so sendPageSwitch(0) moves it to item 1.
        requireView().findViewById<SlideSwitcher>(R.id.view_pager).switchTo(index + 1)
        refreshPageState()
    }

    fun closeBoard() {
        ConnectManager.getInstance().sendClose("wb")
        _mActivity.finish()
    }

    /**
     * Each stroke point goes to the display as a ratio of the board, as the display sends its own.
     */
    override fun onPointerAction(action: Int, x: Float, y: Float) {
        val size = ScreenUtils.getAdaptedScreenSize()
        // Each coordinate is divided by twice the adapted screen size: with width 1080, x 540 is
        // sent as 0.25.
        ConnectManager.getInstance().sendDraw("wb", action, x / (size.width * 2), y / (size.height * 2))
    }

    override fun onPenSettingChanged(color: String, size: Int) {
        ConnectManager.getInstance().sendPenClick()
        // Colour and size are turned into PaintConfig's colour index and stroke level before
        // sending.
        ConnectManager.getInstance().sendPenStatus(PaintConfig.colorToIndex(color), PaintConfig.strokeLevelOf(size))
    }

    override fun onEraserSelected() {
        ConnectManager.getInstance().sendEraserClick()
    }

    override fun onUndo() {
        ConnectManager.getInstance().sendUndo()
        pageModel.currentMatrixView?.paintView?.onRefresh()
    }

    override fun onClearAllRequested() {
        ConnectManager.getInstance().sendClear()
        // The display is told first, then the page now shown is reset; with no current page view
        // only the message goes out.
        pageModel.currentMatrixView?.paintView?.onReset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMsg(msg: GotoMsg) {
        if (msg.target == "wb") {
            requireView().findViewById<SlideSwitcher>(R.id.view_pager).switchTo(msg.index)
            refreshPageState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddMsg(msg: AddMsg) {
        // An added page becomes a sync to one more page than now, shown at msg.index: 3 pages and
        // index 3 give 4 pages with the last one shown.
        onSyncReqMsg(SyncReqMsg("wb", msg.index, pageModel.pageCount + 1))
    }

    /**
     * The display's board count and page win: pages are added or dropped to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncReqMsg(msg: SyncReqMsg) {
        if (msg.target != "wb") return
        pageModel.resize(msg.count)
        // The index is clamped after resizing: count 2 with index 5 shows item 1, and resize keeps
        // at least one page.
        requireView().findViewById<SlideSwitcher>(R.id.view_pager).setAssistant(adapter, msg.index.coerceIn(0, pageModel.pageCount - 1))
        refreshPageState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawMsg(msg: DrawMsg) {
        // Draw messages are matched on pageType rather than target, and land on the page
        // refreshPageState last recorded.
        if (msg.pageType == "wb") pageModel.currentMatrixView?.paintView?.setPaintPath(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUndoMsg(msg: UndoMsg) {
        if (msg.target == "wb") pageModel.currentMatrixView?.paintView?.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearMsg(msg: ClearMsg) {
        if (msg.target == "wb") pageModel.currentMatrixView?.paintView?.onReset()
    }

    companion object {
        private const val KEY_INDEX = "KEY_INDEX"
        private const val KEY_COUNT = "KEY_COUNT"

        fun newInstance(index: Int, count: Int) = WhiteBoardFragment().apply {
            arguments = Bundle().apply {
                // Arguments are clamped here, so index -1 is stored as 0 and count 0 as 1.
                putInt(KEY_INDEX, maxOf(index, 0))
                putInt(KEY_COUNT, maxOf(count, 1))
            }
        }
    }
}
