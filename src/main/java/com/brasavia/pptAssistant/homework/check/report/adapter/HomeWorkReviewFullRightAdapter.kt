/*
 * Lists the correct answer for each blank. A web view renders the answer when any of its detail
 * parts contains a formula. Otherwise a TextView shows text built by
 * HomeWorkHelper.buildStatDetailAnswerText.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper

class HomeWorkReviewFullRightAdapter : BaseQuickAdapter<HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean, BaseViewHolder>(R.layout.item_home_work_review_full_right_answer) {

    override fun convert(helper: BaseViewHolder, rightBean: HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean) {
        // The blank number comes from the row position, not from the bean, so position 0 is
        // labelled "空1". The labels are correct only if the list is ordered by blank.
        helper.setText(R.id.tv_answer_sort, "空${helper.adapterPosition + 1}")
        // One formula anywhere in detailAnswer sends the whole bean to the web view, which
        // includes its plain-text parts.
        if (rightBean.detailAnswer.any { it.containFormula }) {
            helper.setGone(R.id.rightWebView, true)
            helper.setGone(R.id.tv_right_answer, false)

            val rightWebView = helper.getView<FillEvaShowAnswerWebView >(R.id.rightWebView)
            rightWebView.reLoadWebView(FillEvaShowAnswerBean(rightBean))

        } else {
            helper.setGone(R.id.rightWebView, false)
            helper.setGone(R.id.tv_right_answer, true)
            helper.setText(R.id.tv_right_answer, HomeWorkHelper.buildStatDetailAnswerText(rightBean.detailAnswer))
        }
    }
}
