/*
 * Binds one student row per item for a homework status list whose columns depend on a single state
 * code fixed at construction. Each bind first hides the time, score and corrector columns, and
 * then the matching state branches show and fill them, so later blocks override earlier ones for
 * the same view. In the 303, 401 and 402 branches, isEmpty items show fixed heading text instead
 * of student data, and every isEmpty row is drawn in the lighter colour.
 */
package com.brasavia.pptAssistant.homework.check.report.state.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.kotlinx.getColor
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentStateEntity
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import java.util.Locale

/**
 * state is the same for every row, and each branch below compares against it; an unmatched code
 * leaves the three reset columns hidden.
 */
class HomeWorkStudentStateAdapter(data: List<HomeWorkStudentStateEntity>, private val state: Int) : BaseQuickAdapter<HomeWorkStudentStateEntity, BaseViewHolder>(R.layout.item_home_work_student_state, data) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkStudentStateEntity) {
        // setGone(id, true) shows a view. The bottom line is hidden only on the last data row:
        // with 5 items, adapter position headerLayoutCount + 4 gives 4, which equals size - 1.
        helper.setText(R.id.tv_stu_name, item.display_name).setGone(R.id.tv_submit_time, false).setGone(R.id.tv_score, false).setGone(R.id.tv_correct_name, false).setGone(R.id.view_bottom_line, helper.adapterPosition - headerLayoutCount != data.size - 1)
        // 202: submitted late, 201: submitted on time
        if (state == 202 || state == 201) {
            if (!TextUtils.isEmpty(item.submit_time)) {
                // Keeps characters 5 to 15 of submit_time, so the string must be at least 16
                // characters long or substring throws.
                helper.setText(R.id.tv_submit_time, item.submit_time!!.substring(5, 16)).setGone(R.id.tv_submit_time, true)
            }
        }
        // 203: not submitted
        if (state == 202 || state == 201 || state == 203) {
            helper.setGone(R.id.stv_redo, item.isRepulse == 1)
        }
        // 101..104: grade levels
        if (state == 101 || state == 102 || state == 103 || state == 104) {
            // Shows total_level when the flag reports default, otherwise total_score with one
            // decimal in the CHINA locale, so 85.46 becomes "85.5".
            helper.setGone(R.id.tv_score, true).setText(R.id.tv_score,
                    if (SchoolSettingHelper.TeachFeatureFlags.isFeature010UsingDefault())
                        item.total_level
                    else
                        String.format(Locale.CHINA, "%.1f", item.total_score))
        }
        // 302: awaiting revision, 303: revised
        if (state == 302 || state == 303) {
            helper.setGone(R.id.stv_redo, item.reviseNumber > 1).setText(R.id.stv_redo, "重订")
        }
        if (state == 303) {
            // Only in this state does the time column show reviseNumber instead of a submit time.
            helper.setGone(R.id.tv_submit_time, true).setText(R.id.tv_stu_name, if (item.isEmpty) "姓名" else item.display_name).setText(R.id.tv_submit_time, if (item.isEmpty) "订正次数" else item.reviseNumber.toString())
        }
        // 401: awaiting correction, 402: corrected
        if (state == 401 || state == 402) {
            // The second call on tv_correct_name comes later, so HomeWorkCache.isExam decides its
            // final state.
            helper.setGone(R.id.tv_correct_name, true).setGone(R.id.tv_score, state == 402).setGone(R.id.tv_correct_name, !HomeWorkCache.isExam()).setText(R.id.tv_stu_name, if (!item.isEmpty) item.display_name else "姓名").setText(R.id.tv_correct_name, if (item.isEmpty) "批改人" else item.correctName).setText(R.id.tv_score, if (item.isEmpty) "得分" else if (SchoolSettingHelper.TeachFeatureFlags.isFeature010UsingDefault()) item.total_level else String.format(Locale.CHINA, "%.1f", item.total_score))
        }
        // Each of the four text views gets the lighter colour for isEmpty rows and the darker
        // colour otherwise.
        helper.setTextColor(R.id.tv_stu_name, getColor(if (item.isEmpty) R.color.text_black_999 else R.color.text_black_333)).setTextColor(R.id.tv_correct_name, getColor(if (item.isEmpty) R.color.text_black_999 else R.color.text_black_333)).setTextColor(R.id.tv_submit_time, getColor(if (item.isEmpty) R.color.text_black_999 else R.color.text_black_333)).setTextColor(R.id.tv_score, getColor(if (item.isEmpty) R.color.text_black_999 else R.color.text_black_333))
    }

}
