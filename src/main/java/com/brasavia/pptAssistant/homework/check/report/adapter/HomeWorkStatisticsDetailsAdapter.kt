/*
 * Binds a three-level statistics list for a homework report: resource groups, answer-option rows
 * and student rows, each with its own layout registered in init. Resource and answer rows toggle
 * expansion on click through the library's expand and collapse, so the arrow rotation and child
 * rows follow each item's isExpanded flag. Answer rows change their option width, background and
 * text colour by typeId, or show a score text instead of the option. Student rows forward name
 * clicks as child clicks only for some typeIds. expandRes opens up to the first two leading
 * resource groups once data is loaded.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsAnsLv0
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsResLv0
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent

/**
 * 作业统计详情adapter
 */
class HomeWorkStatisticsDetailsAdapter(list: List<MultiItemEntity>? = null) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Item types that convert switches on; each item's itemType must be one of these for the casts
     * in convert to hold.
     */
    companion object {
        const val TYPE_RESOURCE = 0
        const val TYPE_ANSWER = 1
        const val TYPE_STUDENT = 2
    }

    /**
     * Each type needs a layout registered here before the adapter can inflate rows of that type.
     */
    init {
        addItemType(TYPE_RESOURCE, R.layout.item_home_work_statistics_details_resource)
        addItemType(TYPE_ANSWER, R.layout.item_home_work_statistics_details_answer)
        addItemType(TYPE_STUDENT, R.layout.item_home_work_statistics_details_student)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_RESOURCE -> {
                item as HomeWorkStatisticsDetailsResLv0
                // The member count is the size of studentResourceEntities, so a group holding 3
                // entries shows "3人".
                helper.setText(R.id.tv_resource_title, item.type).setText(R.id.tv_member_number, String.format("%s人", item.studentResourceEntities.size))
                // Rotation is set on every bind because view holders are reused: 180 degrees while
                // expanded, 0 otherwise.
                helper.getView<View>(R.id.img_arrow).rotation = if (!item.isExpanded) 0F else 180F
                helper.itemView.setOnClickListener {
                    // The position is read when the click happens rather than at bind time,
                    // because expanding or collapsing other groups shifts positions.
                    val pos = helper.adapterPosition
                    if (item.isExpanded) collapse(pos) else expand(pos)
                }
            }
            TYPE_ANSWER -> {
                item as HomeWorkStatisticsDetailsAnsLv0
                // A sort of 0 shows view_margin and hides view_line, and any other sort does the
                // reverse. tv_option and group_score are reset here because the else branch below
                // swaps them on reused holders.
                helper.setText(R.id.tv_option, item.answerListBean.result)
                        .setText(R.id.tv_member_number, String.format("%s人", item.answerListBean.stuCount))
                        .setVisible(R.id.view_line, item.sort != 0)
                        .setVisible(R.id.view_margin, item.sort == 0)
                        .setVisible(R.id.tv_option, true)
                        .setVisible(R.id.group_score, false)
                val tvOption = helper.getView<TextView>(R.id.tv_option)
                // The width is changed on this params object and only takes effect when it is
                // assigned back after the when.
                val tvOptionParams = tvOption.layoutParams
                when (item.typeId) {
                    8 -> {
                        tvOptionParams.width = CommonUtils.dimenToPixelSize(R.dimen.dp_31)
                        // The right-answer style is used when item.answer contains this row's
                        // result, so an answer of "AC" highlights both the A and C rows.
                        if (item.answer.contains(item.answerListBean.result)) {
                            helper.setBackgroundRes(R.id.tv_option, R.drawable.item_choice_view_homeworkquestion_shape_right)
                                    .setTextColor(R.id.tv_option, mContext.resources.getColor(R.color.text_white))
                        } else {
                            helper.setBackgroundRes(R.id.tv_option, R.drawable.item_choice_view_homeworkquestion_shape_def)
                                    .setTextColor(R.id.tv_option, mContext.resources.getColor(R.color.text_black_666))
                        }
                    }
                    2 -> {
                        // For typeId 2 the raw option code is replaced by its display form, for
                        // example "A" becomes "T" when optionType is 2.
                        helper.setText(R.id.tv_option, getJudgmentText(item.optionType, item.answerListBean.result))
                        tvOptionParams.width = CommonUtils.dimenToPixelSize(R.dimen.dp_77)
                        if (item.answer.contains(item.answerListBean.result)) {
                            helper.setBackgroundRes(R.id.tv_option, R.drawable.item_judgment_view_homeworkquestion_shape_right)
                                    .setTextColor(R.id.tv_option, CommonUtils.getColorCompat(R.color.text_white))
                        } else {
                            helper.setBackgroundRes(R.id.tv_option, R.drawable.item_judgment_view_homeworkquestion_shape_def)
                                    .setTextColor(R.id.tv_option, CommonUtils.getColorCompat(R.color.text_black_666))
                        }
                    }
                    1 -> {
                        tvOptionParams.width = CommonUtils.dimenToPixelSize(R.dimen.dp_31)
                        if (item.answer.contains(item.answerListBean.result)) {
                            helper.setBackgroundRes(R.id.tv_option, R.drawable.item_multi_choice_view_homeworkquestion_shape_right)
                                    .setTextColor(R.id.tv_option, CommonUtils.getColorCompat(R.color.text_white))
                        } else {
                            helper.setBackgroundRes(R.id.tv_option, R.drawable.item_multi_choice_view_homeworkquestion_shape_def)
                                    .setTextColor(R.id.tv_option, CommonUtils.getColorCompat(R.color.text_black_666))
                        }
                    }
                    else -> {
                        // Any other typeId hides the option and shows a score text: a result of
                        // "5" shows "5分", but typeId 7 or "未作答" shows the result without the
                        // suffix.
                        helper.setVisible(R.id.tv_option, false)
                                .setVisible(R.id.group_score, true)
                                .setText(R.id.tv_score_title, "${item.answerListBean.result}${if (item.typeId == 7 || item.answerListBean.result == "未作答") "" else "分"}")
                    }
                }
                // Assigning the params back triggers a new layout pass with the width chosen
                // above.
                tvOption.layoutParams = tvOptionParams
                helper.getView<View>(R.id.img_arrow).rotation = if (!item.isExpanded) 0F else 180F
                helper.itemView.setOnClickListener {
                    // An answer that no student picked has no student rows, so clicking it does
                    // nothing.
                    if (item.answerListBean.stuCount == 0) return@setOnClickListener
                    val pos = helper.adapterPosition
                    if (item.isExpanded) collapse(pos) else expand(pos)
                }
            }
            TYPE_STUDENT -> {
                item as HomeWorkStatisticsDetailsStudent

                helper.setText(R.id.tv_student_name, item.name)
                // The name is only registered as a child click target for typeIds 3, 6 and 4 with
                // a non-empty name; clicks reach the adapter's item-child click listener.
                if (!TextUtils.isEmpty(item.name) && (item.typeId == 3 || item.typeId == 6 || item.typeId == 4)) {
                    helper.addOnClickListener(R.id.tv_student_name)
                }
            }
        }
    }

    /**
     * @param  optionType 判断题题目选项值类型  1--√、× / 2--T、F / 3--是/否 / 4--保持原内容 / 其他--正确/错误
     * @param  content  A:正确  其他：错误
     */
    private fun getJudgmentText(optionType: Int, content: String): String {
        // text starts as the raw content, so optionType 4 returns it unchanged. Every other type
        // maps only "A" to the positive form and everything else to the negative form.
        var text = content
        when (optionType) {
            1 -> text = if (content == "A") {
                "√"
            } else {
                "X"
            }
            2 -> text = if (content == "A") {
                "T"
            } else {
                "F"
            }
            3 -> text = if (content == "A") {
                "是"
            } else {
                "否"
            }
            4 -> {
            }
            else -> {
                text = if (content == "A") {
                    "正确"
                } else {
                    "错误"
                }
            }
        }
        return text
    }

    /**
     * 展开开头的资源分组
     */
    fun expandRes() {
        // Does nothing unless the first item is a resource group.
        if (data.getOrNull(0)?.itemType == TYPE_RESOURCE) {
            // expand returns the number of child rows it inserted, so if the first group holds 3
            // students the next top-level item is now at index 4.
            val next = expand(0) + 1
            // Only a second resource group directly after the first one's children is opened as
            // well.
            if (data.getOrNull(next)?.itemType == TYPE_RESOURCE) {
                expand(next)
            }
        }
    }
}
