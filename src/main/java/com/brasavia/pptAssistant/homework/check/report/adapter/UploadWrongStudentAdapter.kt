/*
 * Lists students by name, one row each. The row layout's root must be a TextView because itemView
 * is cast to it, and the list passed in becomes the adapter's initial data.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.TextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 做错该题的学生姓名
 */
class UploadWrongStudentAdapter(data: List<HomeWorkStatisticsDetailsStudent>) :
    BaseQuickAdapter<HomeWorkStatisticsDetailsStudent, BaseViewHolder>(R.layout.item_upload_wrong_student, data) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkStatisticsDetailsStudent) {
        (helper.itemView as TextView).text = item.name
    }
}
