/*
 * Shows each student in the submission list as a name chip. The chip is blue with white text once
 * StuStatisticsHelper has data for that id, and grey otherwise. Two separate mask icons show
 * correction and raised-hand status.
 */
package com.brasavia.launcher.theinteraction.exercise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.launcher.theinteraction.helper.StuStatisticsHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

class StuSubmitAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(R.layout.item_stu_submit) {

    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        // Both masks can show at once. Each one is set on every bind, so a recycled row does not
        // keep another student's icon.
        helper.setText(R.id.stv_stu_name, item.realname)
            .setVisible(R.id.iv_correct_mask, StuStatisticsHelper.hasCorrection(item.id))
            .setVisible(R.id.iv_question_mask, StuStatisticsHelper.hasRaisedHand(item.id))
        val mView =
            helper.getView<SuperTextView>(R.id.stv_stu_name)
        mView.setSolid(
            CommonUtils.parseColor(
                if (StuStatisticsHelper.hasCalcData(item.id)) {
                    "#0199FF"
                } else {
                    "#EEF1F6"
                }
            )
        )
        // hasCalcData is asked a second time, so fill and text color only match while its answer
        // does not change during one bind.
        mView.setTextColor(
            CommonUtils.parseColor(
                if (StuStatisticsHelper.hasCalcData(item.id)) {
                    "#FFFFFF"
                } else {
                    "#545454"
                }
            )
        )
    }
}
