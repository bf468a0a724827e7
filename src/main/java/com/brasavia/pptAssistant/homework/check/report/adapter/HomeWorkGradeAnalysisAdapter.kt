/*
 * Binds one row per student in a ranking list, showing the name, a score text, a redo badge and
 * the time spent. The score text depends on shared homework state and a school setting. The last
 * row gets a different background and no divider.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import java.util.Locale

/**
 *
 * @description 学生答题列表adapter
 */
class HomeWorkGradeAnalysisAdapter(data: List<HomeWorkStuRankingEntity>) :
    BaseQuickAdapter<HomeWorkStuRankingEntity, BaseViewHolder>(R.layout.item_home_work_student_answer_body, data) {


    /**
     * Converts seconds into minutes and seconds with no zero padding, for example 125 becomes
     * 2'5".
     */
    private fun getFormatTime(time: Int): String {
        return (time / 60).toString() + "'" + time % 60 + "\""
    }

    /**
     * 显示正确率，未批改显示--，否则显示等级或得分
     */
    private fun getScoreContent(item: HomeWorkStuRankingEntity): String {
        // The order of the checks matters: in upload-wrong mode the right rate is shown even for
        // uncorrected work, for example 0.856 becomes "85.6%". Otherwise uncorrected work shows
        // "--", and corrected work shows either the level or the rounded score, depending on the
        // school setting.
        return when {
            HomeWorkCache.isUploadWrong() -> {
                "${String.format(Locale.CHINA, "%.1f", item.rightRate * 100)}%"
            }
            item.correctState == 0 -> "--"
            SchoolSettingHelper.isFeature010UsingDefault() -> {
                item.totalLevel
            }
            else -> {
                item.roundTotalScore()
            }
        }
    }

    /**
     * The score is visible only in photo-answer mode, and the redo badge only when `isRepulse()`
     * returns 1.
     */
    override fun convert(helper: BaseViewHolder, item: HomeWorkStuRankingEntity) {
        helper.setText(R.id.tv_name, item.displayName)
            .setGone(R.id.tv_score, !HomeWorkCache.isPhotoAnswer())
            .setText(R.id.tv_score, getScoreContent(item))
            .setGone(R.id.stv_redo, item.isRepulse() == 1)
            .setText(R.id.tv_time, getFormatTime(item.hwDuration))
            .setGone(R.id.view_line, helper.adapterPosition != itemCount - 1)
        // Both branches set the background, so a recycled row does not keep the last-row drawable
        // after it moves up the list.
        if (helper.adapterPosition == itemCount - 1) {
            helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE)
        }
    }

}
