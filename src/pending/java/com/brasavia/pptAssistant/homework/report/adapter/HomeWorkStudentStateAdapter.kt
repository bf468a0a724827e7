/*
 * Binds one row of a homework student list: it always shows the student's name, plus the submit
 * time, redo tag, score or revision status, depending on the state code passed to the constructor.
 * The same state applies to every row. convert hides the time and score views first, so recycled
 * rows start blank before the state checks show them again.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkStudentStateEntity
import com.brasavia.pptAssistant.main.teach.TeachFeatureSwitch
import java.util.Locale

/**
 * state is fixed at construction, so changing which details the rows show needs a new adapter.
 */
class HomeWorkStudentStateAdapter(data: MutableList<HomeWorkStudentStateEntity>,private val state:Int) :
    BaseQuickAdapter<HomeWorkStudentStateEntity, BaseViewHolder>(R.layout.item_home_work_student_state,data){
    override fun convert(helper: BaseViewHolder, item: HomeWorkStudentStateEntity) {
        helper.setText(R.id.tv_stu_name,item.display_name)
            .setGone(R.id.tv_submit_time, false)
            .setGone(R.id.tv_score, false)
        if(state == 202
            || state==201){
            if (!TextUtils.isEmpty(item.submit_time)) {
                // substring(5, 16) keeps characters 5 through 15, so the time text must be at
                // least 16 characters long or it throws StringIndexOutOfBoundsException.
                helper.setText(R.id.tv_submit_time, item.submit_time.substring(5, 16)).setGone(
                    R.id.tv_submit_time, true)
            }
        }
        if(state == 202
            || state==201
            || state==203){
            // Only states 201, 202 and 203 touch the redo tag, which shows when isRepulse is 1.
            helper.setGone(R.id.stv_redo,item.isRepulse==1)
        }
        if(state== 101
            || state== 102
            || state== 103
            || state== 104){
            // In level mode the level text is shown; otherwise total_score is shown with one
            // decimal, so 87 appears as "87.0".
            helper.setGone(R.id.tv_score,true)
                .setText(R.id.tv_score,
                    if(TeachFeatureSwitch.isLevelMode()) item.total_level
                    else String.format(Locale.CHINA,"%.1f",item.total_score))
        }
        //待订正
        if(state== 301){
            // In this state the time view is always shown. It holds the revise time when
            // revise_state is positive and a time is present, and the placeholder text otherwise.
            helper.setGone(R.id.tv_submit_time, true)
            if(item.revise_state>0&&!TextUtils.isEmpty(item.revise_time)){
                val substring = item.revise_time.substring(5, 16)
                helper.setText(R.id.tv_submit_time, substring)
            }else{
                helper.setText(R.id.tv_submit_time, "待订正")
            }
        }
    }

}
