/*
 * Shows the recording session's page models in a ViewPager2, one group of pages at a time, and
 * drives them from the pen toolbar: switching groups, adding pages from the album, camera, PPT
 * picker or blank whiteboards, and rotating, clearing, erasing or deleting the current page.
 * initView wires the listeners, picks the toolbar buttons from the group keys, builds the adapter
 * and then loads the first model's group. Page selection flows through onPageSelected into upPage,
 * which keeps the indicator and rotate button current. Recorder events travel over EventBus: the
 * fragment registers in initView, unregisters in onDestroy, and finishes the activity on event
 * types 2 or 3.
 */
package com.brasavia.pptAssistant.resourcelib.record.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.kotlinx.showOrHide
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.ImagePicker
import com.brasavia.pptAssistant.resourcelib.record.MicroRecordActivity
import com.brasavia.pptAssistant.resourcelib.record.adapter.MicroRecordAdapter
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.widget.pentool.RecordPenToolBarView
import com.brasavia.screenrecorder.recorder.ImageRecorder
import com.brasavia.screenrecorder.util.RecorderEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MicroRecordFragment : BaseFragment(R.layout.fragment_micro_record),
    RecordPenToolBarView.RecordPenToolBarListener, View.OnClickListener {

    /**
     * Built once, when the fragment is constructed. groupBy keeps keys in the order each group
     * first appears, and jump2Group reloads pages from this map.
     */
    private val groupedPages =
        MicroRecordActivity.getPageModels().groupBy { it.group }

    private lateinit var adapter: MicroRecordAdapter

    /**
     * Null or empty lists do nothing. Otherwise the pages go in right after the current one: with
     * item 2 showing, three paths are passed to insertPages at index 3, and the pager moves to 3.
     */
    private fun addData(imgList: List<String>?) {
        imgList?.takeIf { it.isNotEmpty() }?.let {
            val i = requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem + 1
            adapter.insertPages(i, it.map { p -> PageModel().apply { pagePicPath = p } })
            requireView().findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(i, true)
        }
    }

    /**
     * The default position is read from the pager at call time. getOrNull returns null rather than
     * throwing when the position is out of range.
     */
    private fun currentPage(
        position: Int = requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem
    ): PageModel? {
        return adapter.data.getOrNull(position)
    }

    /**
     * Deletion is offered only while more than one page exists, so at least one always remains.
     * The size is checked again inside the listener because the data can change while the dialog
     * is open. The current item is read at confirm time.
     */
    private fun deleteWb() {
        if (adapter.data.size > 1) {
            ConfirmDialog.DialogBuilder(activity)
                .setMessage("是否删除白板?").setConfirmText("确定").setCancelText("取消")
                .setListener { result ->
                    if (result == 1 && adapter.data.size > 1) {
                        adapter.removePage(requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem)
                    }
                }.show()
        }
    }

    /**
     * While recording, the activity closes and the float mode switches to whiteboard display.
     * Otherwise type 3 is posted, which subscribeRecordEvent below handles by resetting pages and
     * finishing.
     */
    private fun exitRecord() {
        if (ImageRecorder.instance.isRecording) {
            _mActivity.finish()
            EventBus.getDefault().post(RecorderEvent(4, "FLOAT_MODE_WB_SHOW"))
        } else {
            EventBus.getDefault().post(RecorderEvent(3, ""))
        }
    }

    /**
     * getValue throws if the key is not among the grouped pages. upPage(0) is called directly so
     * the indicator and rotate button reflect the new group at once.
     */
    private fun jump2Group(group: String) {
        adapter.setPages(groupedPages.getValue(group))
        requireView().findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(0)
        upPage(0)
    }

    /**
     * Each tap adds 90 degrees with no wrap-around: 0, 90, 180, 270, 360 and so on. The touch view
     * is updated only if the adapter returns one for this position.
     */
    private fun rotateCurrentPage() {
        val data = adapter.data
        data.getOrNull(requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem)?.let { model ->
            model.rotate += 90f
            adapter.getTouchView(requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem)?.let {
                it.setRotate(model.rotate)
            }
        }
    }

    /**
     * The indicator is 1-based: position 0 of 5 pages shows "1/5". The rotate button is visible
     * only for pageType 1.
     */
    private fun upPage(i: Int) {
        requireView().findViewById<TextView>(R.id.page_indicator).text =
            String.format("%s/%s", i + 1, adapter.data.size)
        requireView().findViewById<SuperTextView>(R.id.img_rotate)
            .showOrHide(adapter.data.getOrNull(i)?.pageType == 1)
    }

    override fun onStuAnswerClick() {
        jump2Group("KEY_STUDENT_ANSWER")
    }

    override fun onClearClick() {
        adapter.getPageController(requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem)
            ?.clear()
    }

    override fun onEraserClick() {
        adapter.getPageController(requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem)
            ?.erase()
    }

    override fun onCusAnswerClick() {
        jump2Group("KEY_CUSTOM_ANSWER")
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        requireView().findViewById<RecordPenToolBarView>(R.id.vb_pen_tool_bar).setToolBarListener(this)
        requireView().findViewById<ImageView>(R.id.iv_pre).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
        requireView().findViewById<SuperTextView>(R.id.img_rotate).setOnClickListener(this)

        val set = groupedPages.keys

        // A "NORMAL" group anywhere limits the toolbar to arrow and material. Otherwise there is
        // one id per group key, and unknown keys map to 0.
        requireView().findViewById<RecordPenToolBarView>(R.id.vb_pen_tool_bar).setShowViewIds(
            if (set.contains("NORMAL")) {
                listOf(R.id.img_arrow, R.id.img_material)
            } else {
                set.map {
                    when (it) {
                        "KEY_TIKU_QUESTION" -> R.id.img_tiku_question
                        "KEY_CUSTOM_QUESTION" -> R.id.img_cus_question
                        "KEY_STUDENT_ANSWER" -> R.id.img_stu_answer
                        "KEY_CUSTOM_ANSWER" -> R.id.img_cus_answer
                        else -> 0
                    }
                }
            }
        )
        // The callback handed to the adapter runs deleteWb and returns true.
        adapter = MicroRecordAdapter(
            requireView().findViewById<RecordPenToolBarView>(R.id.vb_pen_tool_bar)
        ) {
            deleteWb()
            true
        }

        requireView().findViewById<ViewPager2>(R.id.sb_view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(i: Int) {
                    upPage(i)
                }
            })
        // Swiping is disabled, so pages change only through iv_pre, iv_next and code.
        requireView().findViewById<ViewPager2>(R.id.sb_view_pager).setUserInputEnabled(false)
        requireView().findViewById<ViewPager2>(R.id.sb_view_pager).adapter = adapter
        // first() throws on an empty model list. The first model's group is the one shown
        // initially.
        val group = MicroRecordActivity.getPageModels().first().group
        jump2Group(group)
    }

    override fun onAlbumClick() {
        ImagePicker.openAlbum { addData(it) }
    }

    override fun onPPTClick() {
        startForResult(MicroRecordPPTFragment(), REQ_CODE_PPT)
    }

    override fun onBackPressedSupport(): Boolean {
        exitRecord()
        return true
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> exitRecord()
            // Stops at page 0, so "previous" never goes negative.
            R.id.iv_pre -> if (requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem > 0) {
                requireView().findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(requireView().findViewById<ViewPager2>(R.id.sb_view_pager)
                        .currentItem - 1, true)
            }
            R.id.iv_next -> {
                val currentItem = requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem
                // On the last page, a blank white page is appended before moving, so "next" always
                // has a target.
                if (currentItem == adapter.data.size - 1) {
                    adapter.addData(
                        PageModel(Color.parseColor("#ffffff"))
                    )
                }
                requireView().findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(currentItem + 1, true)
            }
            R.id.img_rotate -> rotateCurrentPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only an OK result for the PPT request adds images, read from "KEY_IMAGE_LIST".
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_PPT) {
            addData(data?.getStringArrayList("KEY_IMAGE_LIST"))
         }
    }

    /**
     * On becoming visible while recording, the float window returns to standard mode. exitRecord
     * switches it to whiteboard display on leaving.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (ImageRecorder.instance.isRecording) {
            EventBus
                .getDefault()
                .post(RecorderEvent(4, "FLOAT_MODE_STANDARD"))
        }
    }

    override fun onCusQuesClick() {
        jump2Group("KEY_CUSTOM_QUESTION")
    }

    /**
     * Delivered on the main thread. Types 2 and 3 clear the shared page models before finishing,
     * so a later session starts fresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeRecordEvent(event: RecorderEvent) {
        if (event.type == 2 ||
            event.type == 3
        ) {
            MicroRecordActivity.resetPages()
            _mActivity.finish()
        }
    }

    override fun onPenClick(sizeMode: Int, colorMode: String) {
    }

    override fun onTiKuQuesClick() {
        jump2Group("KEY_TIKU_QUESTION")
    }

    override fun onUndoClick() {
    }

    override fun onPhotoClick() {
        // Captured image paths go through addData, like album picks.
        ImagePicker.openCamera(10) { addData(it) }
    }

    /**
     * Unlike iv_next, this always inserts a blank page directly after the current one, even
     * mid-list, and moves to it.
     */
    override fun onWhiteBroadClick() {
        val i = requireView().findViewById<ViewPager2>(R.id.sb_view_pager).currentItem + 1
        adapter.addData(i, PageModel(Color.parseColor("#ffffff")))
        requireView().findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(i, true)
    }

    companion object {
        /**
         * Matched against requestCode in onFragmentResult to recognise the PPT picker's result.
         */
        private const val REQ_CODE_PPT = 3
    }
}
