/*
 * Binds an expandable statistics list with three row kinds: resource headers, answer-option rows
 * and student rows. Each item is cast to its section class according to the view type it reports.
 * Tapping a resource or answer row expands or collapses its children through the base adapter, and
 * every bind sets the arrow's rotation from the item's expanded flag. Answer rows are styled by
 * the question's typeId, either as a coloured choice or judgment badge or as a score text.
 * expandRes opens the first resource header and, when one follows its children, the second as
 * well.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.utils.DimenUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.report.section.HomeWorkStatisticsDetailsAnsLv0
import com.brasavia.pptAssistant.homework.report.section.HomeWorkStatisticsDetailsResLv0
import com.brasavia.pptAssistant.homework.report.section.HomeWorkStatisticsDetailsStudent

class HomeWorkStatisticsDetailsAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * These values are the view types registered in init and switched on in convert, so an item
     * must report one of them as its itemType to get a layout.
     */
    companion object {
        const val TYPE_RESOURCE = 0 //资源

        const val TYPE_ANSWER = 1 //答案

        const val TYPE_STUDENT = 2 //学生
    }

    init {
        addItemType(TYPE_RESOURCE, R.layout.item_home_work_statistics_details_resource)
        addItemType(TYPE_ANSWER, R.layout.item_home_work_statistics_details_answer)
        addItemType(TYPE_STUDENT, R.layout.item_home_work_statistics_details_student)
    }

    /**
     * 判断题
     * @param optionType 1，√、X； 2，T、F；3，是、否; 4，原样返回; 其他，正确、错误
     */
    private fun getJudgmentText(optionType: Int, content: String): String {
        // Only the exact string "A" maps to the positive label; any other content, including an
        // empty one, maps to the negative label. For example, optionType 2 with "B" gives "F".
        return when (optionType) {
            1 -> {
                if (content == "A") {
                    "√"
                } else "X"
            }
            2 -> {
                if (content == "A") {
                    "T"
                } else "F"
            }
            3 -> {
                if (content == "A") {
                    "是"
                } else "否"
            }
            4 -> {
                content
            }
            else ->{
                if(content == "A"){
                    "正确"
                }else{
                    "错误"
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_RESOURCE -> {
                // The cast relies on the item reporting TYPE_RESOURCE; an item of another class
                // with that type would throw here.
                val lv = item as HomeWorkStatisticsDetailsResLv0
                helper.setText(R.id.tv_resource_title, lv.type)
                    .setText(
                        R.id.tv_member_number,
                        String.format("%s人", lv.studentResourceEntities.size)
                    )

                //标题箭头方向
                val imgArrow = helper.getView<View>(R.id.img_arrow)!!
                // The arrow points down when collapsed and flips to 180 degrees when expanded, and
                // it is reset on every bind because holders are recycled.
                imgArrow.rotation = if (!lv.isExpanded) 0f else 180f

                //展开、收起
                helper.itemView.setOnClickListener {
                    // The position is read at click time rather than at bind time, because
                    // expanding or collapsing rows above this one shifts its index.
                    val pos = helper.adapterPosition
                    if (lv.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }
            }
            TYPE_ANSWER -> {
                val lv = item as HomeWorkStatisticsDetailsAnsLv0
                val answerListBean = lv.answerListBean
                // This chain resets the defaults on every bind: the option badge is shown and the
                // score group hidden. The first row (sort 0) shows the margin, while later rows
                // show the divider line instead.
                helper.setText(R.id.tv_option, answerListBean.result)
                    .setText(R.id.tv_member_number, String.format("%s人", answerListBean.stuCount))
                    .setGone(R.id.view_line, lv.sort != 0)
                    .setGone(R.id.view_margin, lv.sort == 0)
                    .setGone(R.id.tv_option, true)
                    .setGone(R.id.group_score, false)
                val tvOption = helper.getView<TextView>(R.id.tv_option)!!
                val layoutParams = tvOption.layoutParams
                //按题型设置选项样式
                when (lv.typeId) {
                    1 -> {
                        layoutParams.width = DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_31)
                        // An option counts as correct when the question's answer contains this
                        // result. It then gets the highlighted background with white text;
                        // otherwise it gets the default background with grey text.
                        if (lv.answer.contains(answerListBean.result)) {
                            //匹配正确答案
                            helper.setBackgroundRes(
                                R.id.tv_option,
                                R.drawable.item_multi_choice_view_homeworkquestion_shape_right
                            )
                                .setTextColor(R.id.tv_option, mContext.resources.getColor(R.color.text_white))
                        } else {
                            helper.setBackgroundRes(
                                R.id.tv_option,
                                R.drawable.item_multi_choice_view_homeworkquestion_shape_def
                            )
                                .setTextColor(
                                    R.id.tv_option,
                                    mContext.resources.getColor(R.color.text_black_666)
                                )
                        }
                    }
                    2 -> {//判断
                        // Judgment options show a converted label instead of the raw result and
                        // use the wider dp_77 badge so that words fit; typeId 1 and 8 use the
                        // narrow dp_31 badge.
                        helper.setText(R.id.tv_option, getJudgmentText(lv.optionType, answerListBean.result))
                        layoutParams.width = DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_77)
                        if (lv.answer.contains(answerListBean.result)) {
                            //匹配正确答案
                            helper.setBackgroundRes(
                                R.id.tv_option,
                                R.drawable.item_judgment_view_homeworkquestion_shape_right
                            )
                                .setTextColor(R.id.tv_option, mContext.resources.getColor(R.color.text_white))
                        } else {
                            helper.setBackgroundRes(
                                R.id.tv_option,
                                R.drawable.item_judgment_view_homeworkquestion_shape_def
                            )
                                .setTextColor(
                                    R.id.tv_option,
                                    mContext.resources.getColor(R.color.text_black_666)
                                )
                        }
                    }
                    8 -> {
                        layoutParams.width = DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_31)
                        if (lv.answer.contains(answerListBean.result)) {
                            //匹配正确答案
                            helper.setBackgroundRes(
                                R.id.tv_option,
                                R.drawable.item_choice_view_homeworkquestion_shape_right
                            )
                                .setTextColor(R.id.tv_option, mContext.resources.getColor(R.color.text_white))
                        } else {
                            helper.setBackgroundRes(
                                R.id.tv_option,
                                R.drawable.item_choice_view_homeworkquestion_shape_def
                            )
                                .setTextColor(
                                    R.id.tv_option,
                                    mContext.resources.getColor(R.color.text_black_666)
                                )
                        }
                    }
                    else -> {
                        // Any other typeId swaps the badge for the score group and shows the
                        // result as a score. For example, a result of 5 shows "5分", but for typeId
                        // 7 it shows just "5".
                        helper.setGone(R.id.tv_option, false)
                            .setGone(R.id.group_score, true)
                            .setText(
                                R.id.tv_score_title,
                                answerListBean.result.toString() + if (lv.typeId != 7) "分" else ""
                            )//typeId为7时不显示"分"
                    }
                }
                // The params object is assigned back so that the width change made in the branches
                // above is applied to the view.
                tvOption.layoutParams = layoutParams

                //展开、收起
                val imgArrow = helper.getView<View>(R.id.img_arrow)!!
                imgArrow.rotation = if (!lv.isExpanded) 0f else 180f
                helper.itemView.setOnClickListener {
                    // Rows with no students have nothing to expand, so a tap on them is ignored.
                    if (answerListBean.stuCount == 0) return@setOnClickListener
                    val pos = helper.adapterPosition
                    if (lv.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }
            }
            TYPE_STUDENT -> {
                val student = item as HomeWorkStatisticsDetailsStudent
                helper.setText(R.id.tv_student_name, student.name)
                //名字不为空并且type为3、6、4
                if (!TextUtils.isEmpty(student.name) && (student.type == 3 || student.type == 6 || student.type == 4)) {
                    // The click is registered only for named students of type 3, 6 or 4. It goes
                    // to the adapter's child-click listener rather than being handled here.
                    helper.addOnClickListener(R.id.tv_student_name)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The first resource's expanded children fill positions 1 to n, so the next header, if any,
     * sits at n + 1. For example, if expand(0) adds 3 rows, index 4 is checked and expanded when
     * it is also a resource.
     */
    fun expandRes() {
        val item0 = mData.getOrNull(0)
        if (item0 != null && item0.itemType == TYPE_RESOURCE) {
            val expandRes = expand(0)
            val item1 = mData.getOrNull(expandRes + 1)
            if (item1 != null && item1.itemType == TYPE_RESOURCE) {
                expand(expandRes + 1)
            }
        }
    }
}
