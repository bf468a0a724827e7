/*
 * Hosts the recording whiteboard, a ViewPager2 of PageModel pages built from the pages
 * MicroRecordActivity holds, grouped by their group key. Toolbar callbacks add image or blank
 * pages, switch between groups or send payload updates to the current page, and the page indicator
 * and rotate button follow each selection. EventBus carries recording-state events both ways: this
 * fragment posts float-mode and exit events and finishes the activity when a TYPE_2 or TYPE_3
 * event arrives. It registers in initView and unregisters in onDestroy.
 */
package com.brasavia.pptAssistant.microlesson.record.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.listener.ViewLongClickListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity
import com.brasavia.pptAssistant.microlesson.record.adapter.MicroRecordAdapter
import com.brasavia.pptAssistant.widget.pentool.RecordPenToolBarView
import com.brasavia.screenrecorder.recorder.ImageRecorder
import com.brasavia.screenrecorder.util.RecordEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc : 微课录屏白板
 */
class MicroRecordFragment : BaseFragment(R.layout.fragment_micro_record),
    RecordPenToolBarView.RecordPenToolBarListener, View.OnClickListener {

    private lateinit var adapter: MicroRecordAdapter
    /**
     * Computed once when the fragment is constructed, so pages the activity adds later do not
     * appear in these groups.
     */
    private val pagesByGroup = MicroRecordActivity.getPages().groupBy { it.group }

    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RecordPenToolBarView>(R.id.vb_pen_tool_bar).setToolBarListener(this)
        findViewById<ImageView>(R.id.iv_pre).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
        findViewById<SuperTextView>(R.id.img_rotate).setOnClickListener(this)
        //题库题目、学生答题、自定义题目、自定义答案
        val groups = pagesByGroup.keys
        // A "NORMAL" group shows only the arrow and material buttons. Otherwise each group key
        // shows its matching button, and an unknown key maps to id 0.
        findViewById<RecordPenToolBarView>(R.id.vb_pen_tool_bar).setShowViewIds(
            if (groups.contains("NORMAL")) {
                listOf(R.id.img_arrow, R.id.img_material)
            } else {
                groups.map {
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

        // A long press on a page goes to deleteWb, which asks for confirmation before removing
        // that page.
        adapter = MicroRecordAdapter(findViewById<RecordPenToolBarView>(R.id.vb_pen_tool_bar), 
            object : ViewLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    deleteWb()
                    return true
                }
            }
        )
        findViewById<ViewPager2>(R.id.sb_view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    upPage(position)
                }
            })
        // Swiping is turned off, so pages change only through the buttons and code here.
        findViewById<ViewPager2>(R.id.sb_view_pager).isUserInputEnabled = false
        findViewById<ViewPager2>(R.id.sb_view_pager).adapter = adapter
        // Opens the group of the first page. If the activity holds no pages, the adapter stays
        // empty.
        if (MicroRecordActivity.getPages().isNotEmpty()) {
            jump2Group(MicroRecordActivity.getPages()[0].group)
        }
    }

    override fun onVisible() {
        super.onVisible()
        //悬浮模式设置标准模式
        if (ImageRecorder.instance.isRecording()) {
            EventBus.getDefault().post(
                RecordEvent(
                    RecordEvent.TYPE_4,
                    "FLOAT_MODE_STANDARD"
                )
            )
        }
    }

    override fun onAlbumClick() {
        // Picked images are inserted after the current page through addData.
        PickerHelper.openAlbum(10) { data ->
            addData(data)
        }
    }

    override fun onPhotoClick() {
        //拍照
        PickerHelper.takePhoto { addData(it) }
    }

    override fun onWhiteBroadClick() {
        // The blank page goes right after the current one. From page index 2 it is inserted at 3,
        // and the pager moves there.
        val position = findViewById<ViewPager2>(R.id.sb_view_pager).currentItem + 1
        adapter.addData(position, PageModel(Color.parseColor("#ffffff")))
        findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(position, true)
    }

    override fun onPPTClick() {
        // Request code 3 is matched in onFragmentResult, which reads the image list the PPT
        // fragment returns.
        startForResult(MicroRecordPPTFragment(), 3)
    }

    override fun onTiKuQuesClick() {
        jump2Group("KEY_TIKU_QUESTION")
    }

    override fun onCusQuesClick() {
        jump2Group("KEY_CUSTOM_QUESTION")
    }

    override fun onStuAnswerClick() {
        jump2Group("KEY_STUDENT_ANSWER")
    }

    override fun onCusAnswerClick() {
        jump2Group("KEY_CUSTOM_ANSWER")
    }

    override fun onPenClick(sizeMode: Int, colorMode: String) {
    }

    override fun onEraserClick() {
    }

    override fun onClearClick() {
        // Sends a payload on the current item instead of a full rebind, so only that page gets the
        // clear action.
        adapter.notifyItemChanged(findViewById<ViewPager2>(R.id.sb_view_pager).currentItem, "MSG_CLEAR")
    }

    override fun onUndoClick() {
        adapter.notifyItemChanged(findViewById<ViewPager2>(R.id.sb_view_pager).currentItem, "MSG_UNDO")
    }

    override fun onBackPressedSupport(): Boolean {
        exitRecord()
        // Returning true consumes the back press, so leaving always goes through exitRecord.
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                exitRecord()
            }
            R.id.iv_pre -> {
                if (findViewById<ViewPager2>(R.id.sb_view_pager).currentItem > 0) {
                    findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(findViewById<ViewPager2>(R.id.sb_view_pager).currentItem-1, true)
                }
            }
            R.id.iv_next -> {
                val currentPosition = findViewById<ViewPager2>(R.id.sb_view_pager).currentItem
                // On the last page, Next first appends a blank page. With 3 pages at index 2, a
                // fourth page is added and the pager moves to index 3.
                if (currentPosition == adapter.data.size-1) {
                    adapter.addData(PageModel(Color.parseColor("#ffffff")))
                }
                findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(currentPosition+1, true)
            }
            R.id.img_rotate -> {
                rotatePage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Runs after unregistering, so no event can reach the adapter once it is released.
        adapter.release()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        when (requestCode) {
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    addData(data?.getStringArrayList("KEY_IMAGE_LIST"))
                }
            }
        }
    }

    /**
     * Delivered on the main thread. The TYPE_3 event that exitRecord posts when not recording
     * comes back here, so that path also resets the activity's pages and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeRecordEvent(event: RecordEvent) {
        when(event.type){
            RecordEvent.TYPE_2, RecordEvent.TYPE_3 -> {
                MicroRecordActivity.reset()
                _mActivity.finish()
            }
        }
    }

    private fun addData(imgList: List<String>?) {
        // A null or empty list is ignored. Otherwise all images are inserted as a block after the
        // current page, and the pager moves to the first of them.
        imgList?.takeIf { it.isNotEmpty() }?.run {
            val position = findViewById<ViewPager2>(
                R.id.sb_view_pager
            ).currentItem + 1
            adapter.addData(position, this.map { PageModel().apply { pagePicPath = it } })
            findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(position, true)
        }
    }

    /**
     * Defaults to the current item. An index outside the data gives null instead of throwing.
     */
    private fun getPageAt(index: Int = findViewById<ViewPager2>(R.id.sb_view_pager).currentItem) = adapter.data.getOrNull(index)

    /**
     * 删除白板
     */
    private fun deleteWb() {
        // At least one page must remain. The size is checked again inside the confirm callback
        // because pages can change while the dialog is open.
        if (adapter.data.size > 1) {
            ConfirmDialog.create(activity, "是否删除白板?") {
                if (adapter.data.size > 1) {
                    adapter.remove(findViewById<ViewPager2>(R.id.sb_view_pager).currentItem)
                }
            }
        }
    }

    private fun exitRecord() {
        //录制中返回，显示悬浮图标显示白板
        if (ImageRecorder.instance.isRecording()) {
            // While recording, the activity closes and a float-mode event asks for the whiteboard
            // to be shown as a floating icon.
            _mActivity.finish()
            EventBus.getDefault().post(RecordEvent(RecordEvent.TYPE_4, "FLOAT_MODE_WB_SHOW"))
        } else {
            EventBus.getDefault().post(RecordEvent(RecordEvent.TYPE_3, ""))
        }
    }

    private fun jump2Group(group: String) {
        // getValue throws if the group is not a key. Callers pass keys that came from the same
        // pages.
        adapter.replaceData(pagesByGroup.getValue(group))
        findViewById<ViewPager2>(R.id.sb_view_pager).setCurrentItem(0)
        // Called directly because the pager may already be on item 0, in which case no selection
        // callback refreshes the indicator.
        upPage(0)
    }

    /**
     * 旋转图片
     */
    private fun rotatePage() {
        val pageModel = getPageAt()
        if (pageModel != null) {
            // The angle grows by 90 on each tap and is never wrapped, so four taps give 360.
            pageModel.rotate = pageModel.rotate + 90
            adapter.notifyItemChanged(findViewById<ViewPager2>(R.id.sb_view_pager).currentItem, "MSG_ROTATE")
        }
    }

    /**
     * 更新页数显示
     */
    private fun upPage(position: Int) {
        // Shows a 1-based position, so index 0 of 5 pages reads "1/5".
        findViewById<TextView>(R.id.page_indicator).text = "%s/%s".format((position + 1), adapter.data.size)
        // The rotate button is visible only for pages whose pageType is 1. A missing page hides
        // it.
        findViewById<SuperTextView>(R.id.img_rotate).changeVisible(getPageAt(position)?.pageType == 1)
    }
}
