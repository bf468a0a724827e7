/*
 * Renders each student in the review list as a name chip styled in one of three ways: the student
 * chosen in currentStu, students with data from StuStatisticsHelper, or all others. A mask icon
 * marks students whose ids are in WorkStudentStore.studentList.
 */
package com.brasavia.launcher.theinteraction.exercise.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.launcher.theinteraction.helper.StuStatisticsHelper
import com.brasavia.launcher.theinteraction.state.WorkStudentStore
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

class StuReviewAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(R.layout.item_stu_review) {

    /**
     * Holds the id of the highlighted student, which convert compares with item.id. Assigning it
     * redraws every row, so the previous selection loses its fill.
     */
    var currentStu = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        // The mask depends only on the id being a key in WorkStudentStore.studentList and does not
        // depend on the chip style.
        helper.setText(R.id.stv_stu_name, item.realname).setVisible(R.id.iv_mask, WorkStudentStore.studentList.containsKey(item.id))
        val mView =
            helper.getView<SuperTextView>(R.id.stv_stu_name)
        // Selected student is filled, students with data are outlined, the rest are grey
        if (item.id == currentStu) {
            mView.setSolid(CommonUtils.getColorCompat(R.color.main_blue))
            mView.setTextColor(Color.WHITE)
            // The stroke is reset here and in the grey branch because a recycled row may still
            // have the outline set for a student with data.
            mView.setStrokeWidth(0f)
        } else if (StuStatisticsHelper.hasCalcData(item.id)){
            mView.setSolid(CommonUtils.parseColor("#F1F9FF"))
            mView.setTextColor(CommonUtils.getColorCompat(R.color.main_blue))
            mView.setStrokeWidth(CommonUtils.dimenToPixelSize(R.dimen.dp_1).toFloat())
            mView.setStrokeColor(CommonUtils.getColorCompat(R.color.main_blue))
        }else {
            mView.setSolid(CommonUtils.parseColor("#EEF1F6"))
            mView.setTextColor(CommonUtils.getColorCompat(R.color.text_black_666))
            mView.setStrokeWidth(0f)
        }
    }
}
