/*
 * Binds a sectioned list in which header rows show a student name and body rows show one blank. A
 * body row shows the blank number, a right-or-wrong mark and the student's answer. The mark is
 * registered as a child click target, so taps on it reach the adapter's child click listener.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkReviewFullSection
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView

class HomeWorkReviewFullAdapter : BaseSectionQuickAdapter<HomeWorkReviewFullSection, BaseViewHolder>(R.layout.item_home_work_review_full_body, R.layout.item_home_work_review_full_header, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkReviewFullSection) {
        // The label is built from the bean's sort, for example sort 3 gives "空3". Only isRight ==
        // 0 shows the wrong icon, and every other value shows the right icon.
        helper.setText(R.id.tv_answer_sort, "空${item.bean.sort}")
            .setImageResource(R.id.imv_answer_mark, if (item.bean.isRight == 0) R.mipmap.ico_pigai_cuo24_pre else R.mipmap.ico_pigai_dui24_pre)
            .addOnClickListener(R.id.imv_answer_mark)
        // Answers that contain a formula render in the web view, while plain answers use the
        // TextView. Both branches set both visibilities because holders are recycled.
        if (item.bean.containFormula) {
            val webView = helper.getView<FillEvaShowAnswerWebView>(R.id.mWebView)
            helper.setGone(R.id.mWebView, true)
            helper.setGone(R.id.tv_student_answer, false)
            webView.reLoadWebView(FillEvaShowAnswerBean(item.bean.stuAnswer))
        } else {
            helper.setGone(R.id.mWebView, false)
            helper.setGone(R.id.tv_student_answer, true)
            helper.setText(R.id.tv_student_answer, item.bean.stuAnswer)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: HomeWorkReviewFullSection) {
        helper.setText(R.id.tv_student_name, item.header)
    }
}
