/*
 * Binds rows of a knowledge-point table. An entity flagged `empty` becomes the table's column
 * heading row with fixed grey labels. Any other entity shows its point name, question number and
 * score rate, all in one colour chosen by the score. Rows alternate between two background colours
 * by position.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DimenUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkKnowledgePointEntity

/**
 * @description: 知识点
 */
class HomeWorkKnowledgePointAdapter :
    BaseQuickAdapter<HomeWorkKnowledgePointEntity, BaseViewHolder>(
        R.layout.item_home_work_knowledge_point
    ) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkKnowledgePointEntity) {
        // The heading row is not a separate view type, so the data list must hold an `empty`
        // entity where the column titles should appear.
        if (item.empty) {
            helper.setText(R.id.tv_knowledge_point, "知识点")
                .setTextColor(
                    R.id.tv_knowledge_point,
                    DimenUtils.getColor(R.color.text_black_999)
                )
                .setText(R.id.tv_sort, "题号")
                .setTextColor(
                    R.id.tv_sort,
                    DimenUtils.getColor(R.color.text_black_999)
                )
                .setText(R.id.tv_score_average, "得分率")
                .setTextColor(
                    R.id.tv_score_average,
                    DimenUtils.getColor(R.color.text_black_999)
                )
        } else {
            // The threshold is inclusive: 0.6 keeps the normal text colour and 0.59 turns the
            // whole row red.
            val color = DimenUtils.getColor(
                if (item.scoreAverage >= 0.6f) {
                    R.color.text_black_333
                } else {
                    R.color.text_red
                }
            )
            // The score rate is scaled by 100 before formatting, so 0.75 is formatted from 75.0
            // and shown with a trailing percent sign.
            helper.setText(R.id.tv_knowledge_point, item.pointName)
                .setTextColor(R.id.tv_knowledge_point, color)
                .setText(R.id.tv_sort, item.sort)
                .setTextColor(R.id.tv_sort, color)
                .setText(
                    R.id.tv_score_average,
                    "${DimenUtils.formatDecimal(item.scoreAverage * 100)}%"
                )
                .setTextColor(R.id.tv_score_average, color)
        }
        // Each bind sets the colour again, so a recycled view cannot keep a stale stripe. Even
        // positions are white and odd positions use the parsed translucent colour.
        helper.itemView.setBackgroundColor(
            if (helper.adapterPosition % 2 == 0) {
                DimenUtils.getColor(R.color.white)
            } else {
                DimenUtils.parseColor("#4DF6F6F6")
            }
        )
    }
}
