/*
 * A lesson aimed at a single student (TARGET_STU) shows that student's name in the visibility
 * text; any other target type shows the all-students text.
 */
package com.brasavia.pptAssistant.microlesson.browse.adapter

import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.pptAssistant.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 微课列表：标题、创建时间、可见范围；可编辑时显示更多按钮
 */
class MicroLessonAdapter(private val canEdit: Boolean) :
    BaseQuickAdapter<MicroLesson, BaseViewHolder>(R.layout.item_mirco_lesson) {

    override fun convert(helper: BaseViewHolder, item: MicroLesson) {
        // setGone with canEdit shows the more button only when editing is allowed; its clicks go
        // to the item-child click listener.
        helper.setText(R.id.tv_work_title, item.title)
            .setText(R.id.tv_micro_create_time, item.createTime)
            .setText(R.id.tv_who_can_look, if (item.targetType == MicroLesson.TARGET_STU) "仅${item.stuName}可见" else "全部学生可见")
            .setGone(R.id.iv_more, canEdit)
            .addOnClickListener(R.id.iv_more)
    }
}
