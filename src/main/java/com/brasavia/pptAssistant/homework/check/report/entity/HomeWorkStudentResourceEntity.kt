/*
 * One submitted resource in a multi-type list. getItemType returns
 * HomeWorkHistoryReviseAdapter.TYPE_RESOURCE for every instance, so that adapter always gets the
 * same view type for it.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkHistoryReviseAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 学生对一道题提交的一份资源（2、8 图片，3、9 录音）
 */
class HomeWorkStudentResourceEntity : MultiItemEntity {
    var resId: String = ""
    var url: String = ""
    var resType: Int = 0
    var duration: Int = 0
    var correctTimeStamp: Long = 0

    override fun getItemType(): Int = HomeWorkHistoryReviseAdapter.TYPE_RESOURCE
}
