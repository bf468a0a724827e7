/*
 * Binds one marking page per HwCorrectWorkItemEntity. The header shows the student name and
 * position, image resources get a TouchView with a toolbar, and audio resources get a player.
 * Toolbar actions change the resource's PageModel or paint layer and set the student's needSave
 * flag.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectHorizontalToolBarView
import com.brasavia.pptAssistant.widget.AudioPlayView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 批改页中学生的每份作答一页：图片可以画批注、旋转、撤销，录音可以播放
 */
class HwCorrectMarkAdapter : BaseQuickAdapter<HwCorrectWorkItemEntity, BaseViewHolder>(R.layout.item_home_work_mark) {

    override fun convert(helper: BaseViewHolder, item: HwCorrectWorkItemEntity) {
        val res = item.res
        // Shows a 1-based page, so position 0 of 3 resources reads 1/3; each setGone call shows
        // its view when the condition is true and hides it otherwise.
        helper.setText(R.id.tv_student_name_count, "${item.student.displayName}   ${item.position + 1}/${item.student.resCount}")
            .setGone(R.id.mTouchView, res.isImage)
            .setGone(R.id.correct_tool_bar, res.isImage)
            .setGone(R.id.hwap_play_view, res.isAudio)
            .setGone(R.id.iv_cur_comment, item.student.commentBean.isWord || item.student.commentBean.isVoice)
            .setGone(R.id.iv_cur_micro_lesson, item.student.hasMicroLesson)
            .addOnClickListener(R.id.iv_cur_comment, R.id.iv_cur_micro_lesson)
        if (res.isImage) {
            val touchView = helper.getView<TouchView>(R.id.mTouchView)
            // View holders are recycled, so the TouchView is reset before it loads this resource's
            // model, rotation and image; glideKey changes whenever the local file is rewritten.
            touchView.reset()
            touchView.setModel(res.pageModel)
            touchView.setRotate(res.pageModel.rotate)
            touchView.setImage(res.realPath(), res.glideKey().toString())
            val toolBar = helper.getView<CorrectHorizontalToolBarView>(R.id.correct_tool_bar)
            toolBar.setDeleteVisible(res.pageModel.wbPath.isNotEmpty())
            toolBar.onOptionClick = { option ->
                when (option) {
                    CorrectHorizontalToolBarView.Option.ROTATE -> {
                        // Rotation steps by 90 degrees and wraps, so 270 becomes 0.
                        res.pageModel.rotate = (res.pageModel.rotate + 90f) % 360f
                        touchView.setRotate(res.pageModel.rotate)
                    }
                    CorrectHorizontalToolBarView.Option.DELETE -> touchView.paintView.onReset()
                    CorrectHorizontalToolBarView.Option.UNDO -> touchView.paintView.onRefresh()
                }
                item.student.needSave = true
                toolBar.setDeleteVisible(res.pageModel.wbPath.isNotEmpty())
            }
        } else if (res.isAudio) {
            // The duration is multiplied by 1000, so 12 becomes 12000.
            helper.getView<AudioPlayView>(R.id.hwap_play_view).setAudioInfo(ApiUrls.toFileUrl(res.source), res.duration * 1000)
        }
    }
}
