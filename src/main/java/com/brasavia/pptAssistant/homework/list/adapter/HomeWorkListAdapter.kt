/*
 * Binds three kinds of homework rows into one shared layout, picking the payload class from
 * itemType: 0 unsent, 1 sent, 2 draft. Because the layout is shared, each branch sets the
 * visibility of every optional view it uses itself, so a recycled row never keeps another type's
 * state. A day header is shown only when a row starts a new date compared with the row above it.
 * After the branch, every row gets its homework type label styled through HomeWorkLabelStyler.
 */
package com.brasavia.pptAssistant.homework.list.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkDraftEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkListEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkUnSentEntity
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler

class HomeWorkListAdapter(data: List<HomeWorkListEntity<*>>) : BaseMultiItemQuickAdapter<HomeWorkListEntity<*>, BaseViewHolder>(data) {

    /**
     * All three item types map to the same layout, so convert rather than the layout decides what
     * each row shows.
     */
    init {
        addItemType(0, R.layout.item_home_work_list)
        addItemType(1, R.layout.item_home_work_list)
        addItemType(2, R.layout.item_home_work_list)
    }

    override fun convert(helper: BaseViewHolder,item: HomeWorkListEntity<*>) {
        // The position is used to look up the previous item in data for the date header; the
        // branches cast that item to their own class, so rows next to each other must share a
        // type.
        val pos = helper.adapterPosition
        when (item.itemType) {
            0 -> {
                val entity = item.t as HomeWorkUnSentEntity
                // The header shows the first ten characters of sendtime and the time line shows
                // characters 5 to 15, so a sendtime shorter than 16 characters throws here. The
                // header stays visible only at position 0 or when the previous row's sendtime does
                // not contain this row's first ten characters.
                helper.setText(R.id.tv_work_title_time, entity.sendtime.substring(0, 10))
                        .setText(R.id.tv_work_title, entity.title)
                        .setText(R.id.tv_work_time,  String.format("发送时间：%s",entity.sendtime.substring(5, 16)))
                        .setText(R.id.tv_work_class_names, String.format("接收班级：%s",entity.classnames))
                        .setGone(R.id.tv_work_sent_tea_name, entity.creattype == 2)
                        .setGone(R.id.tv_work_title_time, pos == 0 || !(data[pos - 1].t as HomeWorkUnSentEntity).sendtime.contains(entity.sendtime.substring(0, 10)))
                        .setGone(R.id.group_share, false)
                        .setGone(R.id.group_work_un_complete, false)
                        .setGone(R.id.group_work_un_submit, false)
                        .setGone(R.id.stv_report, false)
                        .setGone(R.id.tv_work_correction, false)
                        .addOnClickListener(R.id.img_more)
                        .addOnClickListener(R.id.view_report)

            }
            1 -> {
                val entity = item.t as HomeWorkSentEntity
                val timeStr = entity.sendtime.substring(0, 10)
                // Also true when nothing is submitted yet, since 0 equals 0.
                val isAllCheck = entity.submitcount == entity.completecount//是否已全部批改
                // Counts are differences: with stucount 40, submitcount 30 and completecount 25
                // the row shows 10 unsubmitted and 5 uncompleted. The correction button appears
                // only when obj_or_sub is not 1, submitcount is not 0 and isUploadWrong is false,
                // and the report badge is shown for sent rows only.
                helper.setText(R.id.tv_work_title_time, timeStr)
                        .setText(R.id.tv_work_title, entity.title)
                        .setText(R.id.tv_work_time, String.format("截止时间：%s",entity.endtime.substring(5, 16)))
                        .setText(R.id.tv_work_class_names, String.format("接收班级：%s",entity.classnames))
                        .setText(R.id.tv_work_un_submit_number, (entity.stucount - entity.submitcount).toString())
                        .setText(R.id.tv_work_un_complete_number, (entity.submitcount - entity.completecount).toString())
                        .setText(R.id.tv_work_correction, if (isAllCheck) "复查" else "批改")
                        .setTextColor(R.id.tv_work_correction, CommonUtils.getColorCompat(if(isAllCheck) R.color.text_green else R.color.text_white))
                        .setGone(R.id.tv_work_sent_tea_name, entity.creattype == 2)
                        .setGone(R.id.tv_work_title_time, pos == 0 || !(data[pos - 1].t as HomeWorkSentEntity).sendtime.contains(entity.sendtime.substring(0, 10)))
                        .setGone(R.id.tv_work_correction, entity.obj_or_sub != 1 && entity.submitcount != 0&&!entity.isUploadWrong)
                        .setGone(R.id.group_share, false)
                        .setGone(R.id.group_work_un_submit, !entity.isUnified_report)//  统一纠错不显示已提交、未完成
                        .setGone(R.id.stv_report, true)
                        .setGone(R.id.group_work_un_complete, !entity.isUnified_report && entity.obj_or_sub != 1 && !entity.isUploadWrong && !entity.isPhotoAnswer) //客观题或统一纠错不显示未完成、去完成、立即改错
                        .setBackgroundRes(R.id.tv_work_correction, if (isAllCheck) R.drawable.item_home_work_check_correction_review else R.drawable.item_judgment_view_homeworkquestion_shape_select)
                        .addOnClickListener(R.id.img_more)
                        .addOnClickListener(R.id.view_report)
                // The click on view_work_correction is registered with obj_or_sub and submitcount
                // checks but without the isUploadWrong check that controls the button's
                // visibility.
                if (entity.obj_or_sub != 1 && entity.submitcount != 0) {
                    helper.addOnClickListener(R.id.view_work_correction)
                }
            }
            2 -> {
                val entity = item.t as HomeWorkDraftEntity
                val source = String.format("作业来源：%s老师分享", entity.shareTeaName)
                // Drafts use update_time in place of sendtime for both the day header and the
                // created-time line, with the same substring lengths. The share group is visible
                // only when isshare is 1, and class names and the sender name are always hidden.
                helper.setText(R.id.tv_work_title_time, entity.update_time.substring(0, 10))
                        .setText(R.id.tv_work_title, entity.title)
                        .setText(R.id.tv_work_time, String.format("创建时间：%s",entity.update_time.substring(5, 16)))
                        .setGone(R.id.tv_work_class_names, false)
                        .setGone(R.id.tv_work_sent_tea_name, false)
                        .setGone(R.id.tv_work_title_time, pos == 0 || !(data[pos - 1].t as HomeWorkDraftEntity).update_time.contains(entity.update_time.substring(0, 10)))
                        .setGone(R.id.group_share, entity.isshare == 1)
                        .setGone(R.id.group_work_un_complete, false)
                        .setGone(R.id.group_work_un_submit, false)
                        .setGone(R.id.stv_report, false)
                        .setGone(R.id.tv_work_correction, false)
                        .setText(R.id.tv_source, source)
                        .addOnClickListener(R.id.img_more)
                        .addOnClickListener(R.id.view_report)
            }
        }

        // Runs after the when for every row, including any itemType outside 0 to 2, which skips
        // all the binding above.
        HomeWorkLabelStyler.setQuestionSource(helper.getView(R.id.tv_hw_type) as SuperTextView,
                item.hwTypeCode)

    }
}
