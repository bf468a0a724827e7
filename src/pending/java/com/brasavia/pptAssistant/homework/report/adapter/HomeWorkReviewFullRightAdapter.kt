/*
 * Lists the correct answers for a fill-in question, one row per blank, labelled by position. If
 * any part of a blank's answer contains a formula, the answer is rendered in a dedicated web view.
 * Otherwise it is shown as plain text built by `ScoreFormatter`.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.custom.ScoreFormatter
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkAnswerStatisticsEntity

class HomeWorkReviewFullRightAdapter :
    BaseQuickAdapter<HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean, BaseViewHolder>(R.layout.item_home_work_review_full_right_answer) {
    override fun convert(
        helper: BaseViewHolder,
        rightBean: HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean
    ) {
        // The label comes from the adapter position, so position 0 reads "空1". It therefore
        // depends on the row's place in the list, not on any field of the answer.
        helper.setText(R.id.tv_answer_sort, "空${helper.adapterPosition + 1}")
        // Answers containing formulas are rendered in the web view
        if (rightBean.detailAnswer.any { it.containFormula }) {
            // Both views are toggled in each branch because a recycled row may have used the other
            // mode before.
            helper.setGone(R.id.rightWebView, true)
            helper.setGone(R.id.tv_right_answer, false)
            helper.getView<FillEvaShowAnswerWebView>(R.id.rightWebView).reLoadWebView(
                FillEvaShowAnswerBean(rightBean)
            )
        } else {

            // A blank with no formula parts, or with an empty `detailAnswer` list, takes this text
            // branch.
            helper.setGone(R.id.rightWebView, false)
            helper.setGone(R.id.tv_right_answer, true)
            helper.setText(
                R.id.tv_right_answer,
                ScoreFormatter.formatDetailAnswer(rightBean.detailAnswer)
            )
        }
    }

}
