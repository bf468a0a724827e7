/*
 * Binds exam rows for marking. Each row gets its date header, title and times, a pending-marking
 * count and a state button whose look depends on whether the exam is over or complete. Clicks on
 * the correction and review views go to the adapter's child-click listener.
 */
package com.brasavia.pptAssistant.homework.exam.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.exam.model.CloudExamModel
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler

class CloudExamListAdapter : BaseQuickAdapter<CloudExamModel, BaseViewHolder>(R.layout.item_cloud_exam_list) {

    /**
     * isOver() == 1 takes precedence over completion. It gives the grey 已结束 button, then a
     * complete exam gets the outlined 复查 button, and anything else gets the filled 开始阅卷 button.
     * Every branch sets text color, stroke width and fill because row views are reused.
     */
    private fun setCorrectionText(view: SuperTextView, model: CloudExamModel) {
        when {
            model.isOver() == 1 -> {
                view.setTextColor(Color.WHITE)
                view.setText("已结束")
                view.setStrokeWidth(0f)
                view.setSolid(Color.parseColor("#CCCCCC"))
            }
            model.isComplete() -> {
                view.setTextColor(Color.parseColor("#00CAB0"))
                view.setText("复查")
                view.setStrokeWidth(CommonUtils.dimenToPixelSize(R.dimen.dp_1).toFloat())
                view.setStrokeColor(Color.parseColor("#00CAB0"))
                view.setSolid(Color.WHITE)
            }
            else -> {
                view.setTextColor(Color.WHITE)
                view.setText("开始阅卷")
                view.setStrokeWidth(0f)
                view.setSolid(Color.parseColor("#00CAB0"))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CloudExamModel) {
        // sendtime and endtime need at least 16 characters, since characters 5..15 are displayed
        // and 0..9 key the header.
        val time = item.sendtime.substring(0, 10)
        val pos = helper.adapterPosition
        helper.setText(R.id.tv_work_create_time, time)
                .setText(R.id.tv_work_title, item.title)
                .setText(R.id.tv_work_end_time, "结束时间：" + item.endtime.substring(5, 16))
                .setText(R.id.tv_work_start_time, "开始时间：" + item.sendtime.substring(5, 16))
                .setGone(R.id.tv_work_correction_number, item.allStuQuesCount!=0)
                .setGone(R.id.tv_work_correction, item.allStuQuesCount!=0)
                .setGone(R.id.tv_work_create_time, pos == 0 || !data[pos - 1].sendtime.startsWith(time))
                .addOnClickListener(R.id.tv_work_correction,R.id.tv_review_full)

        setCorrectionText(helper.getView(R.id.tv_work_correction), item)
        // With 3 remaining of 10 this reads 待批改：3/10, with only the remaining count colored and
        // resized.
        SpanUtils.with(helper.getView(R.id.tv_work_correction_number))
                .append("待批改：").append(item.remainStuQuesCount.toString()).setForegroundColor(Color.parseColor("#00CAB0"))
                .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_14)).append("/" + item.allStuQuesCount).create()
        HomeWorkLabelStyler.setQuestionSource(helper.getView<SuperTextView>(R.id.tv_hw_type), "-1")
    }
}
