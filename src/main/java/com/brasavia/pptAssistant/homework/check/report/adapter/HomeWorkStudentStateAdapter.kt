package com.brasavia.pptAssistant.homework.check.report.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentStateEntity
import com.brasavia.pptAssistant.main.teach.AppPermission
import java.util.Locale

class HomeWorkStudentStateAdapter(data: List<HomeWorkStudentStateEntity>, private val state: Int) :
    BaseQuickAdapter<HomeWorkStudentStateEntity, BaseViewHolder>(R.layout.item_home_work_student_state, data) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkStudentStateEntity) {
        // Rows are recycled, so time and score are hidden first. Each state then shows only its
        // own fields.
        helper.setText(R.id.tv_stu_name, item.display_name)
            .setGone(R.id.tv_submit_time, false)
            .setGone(R.id.tv_score, false)

        if ((state == 202 || state == 201) && !TextUtils.isEmpty(item.submit_time))
            // substring(5, 16) needs at least 16 characters and throws on shorter text. From
            // "yyyy-MM-dd HH:mm:ss" it keeps "MM-dd HH:mm".
            helper.setText(R.id.tv_submit_time, item.submit_time.substring(5, 16)).setGone(R.id.tv_submit_time, true)
        if (state == 202 || state == 201 || state == 203)
            helper.setGone(R.id.stv_redo, item.isRepulse == 1)
        //分数展示
        if (state == 101 || state == 102 || state == 103 || state == 104)
            // Locale.CHINA keeps a dot as decimal separator; 92 shows as "92.0".
            helper.setGone(R.id.tv_score, true)
                .setText(R.id.tv_score, if (AppPermission.useLevelScore()) item.total_level else String.format(Locale.CHINA, "%.1f", item.total_score))
        //订正记录
        if (state == 301) {
            helper.setGone(R.id.tv_submit_time, true)
            // A time is shown only when revise_state is positive and a time exists.
            if (item.revise_state > 0 && !TextUtils.isEmpty(item.revise_time)) {
                helper.setText(R.id.tv_submit_time, item.revise_time.substring(5, 16))
            } else {
                helper.setText(R.id.tv_submit_time, "待订正")
            }
        }
    }
}
