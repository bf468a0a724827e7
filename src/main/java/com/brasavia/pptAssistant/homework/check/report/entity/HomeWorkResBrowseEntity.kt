/*
 * Type, path and duration of a browsed resource are fixed; isImage accepts resType 2 or 8.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 浏览的一份作答资源；[rotate] 为图片当前旋转角度
 */
class HomeWorkResBrowseEntity(val resType: Int, val path: String, val duration: Int) {
    var rotate: Float = 0f

    fun isImage(): Boolean = resType == 2 || resType == 8
}
