/*
 * Binds a sectioned list of student answers: each header row shows a student name, and each body
 * row shows one blank's label, a right or wrong icon and that student's answer. Formula answers go
 * to a web view and plain answers to a text view. The icon is registered as a child click target,
 * so taps on it reach the adapter's child click listener.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import com.brasavia.pptAssistant.homework.report.section.HomeWorkReviewFullSection

/**
 * The adapter starts with an empty list, so rows appear only after data is set or added.
 */
class HomeWorkReviewFullAdapter:BaseSectionQuickAdapter<HomeWorkReviewFullSection, BaseViewHolder>(
    R.layout.item_home_work_review_full_body,
    R.layout.item_home_work_review_full_header,
    mutableListOf()
) {


    override fun convert(
        helper: BaseViewHolder,
        item: HomeWorkReviewFullSection
    ) {
        // The label is 空 plus bean.sort, so sort 3 gives 空3. isRight 0 picks the cross icon and
        // any other value the tick.
        helper.setText(R.id.tv_answer_sort, String.format("空%s", item.bean.sort))
            .setImageResource(
                R.id.imv_answer_mark,
                if (item.bean.isRight == 0) R.mipmap.ico_pigai_cuo24_pre else R.mipmap.ico_pigai_dui24_pre
            )
            .addOnClickListener(R.id.imv_answer_mark)
        // Both branches set both flags because views are recycled between formula and plain
        // answers.
        if (item.bean.containFormula) {
            val webView = helper.getView<FillEvaShowAnswerWebView>(R.id.mWebView)
            helper.setGone(R.id.mWebView,true)
            helper.setGone(R.id.tv_student_answer,false)
            // The web view gets a bean built from stuAnswer alone.
            webView.reLoadWebView(FillEvaShowAnswerBean(item.bean.stuAnswer))
        }else{
            helper.setGone(R.id.mWebView,false)
            helper.setGone(R.id.tv_student_answer,true)
            helper.setText(R.id.tv_student_answer,item.bean.stuAnswer)
        }
    }

    override fun convertHead(
        helper: BaseViewHolder,
        item: HomeWorkReviewFullSection
    ) {
        // Header rows bind only this name and have no click target.
        helper.setText(R.id.tv_student_name,item.header)

    }
}
