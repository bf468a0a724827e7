/*
 * A commented answer resource with an optional comment and a mutable rotation; isImage is
 * recomputed from resType, true for 2 or 8.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean

/**
 * 带评语的一份作答资源
 */
class HomeWorkResCommentEntity {
    var title: String = ""
    var url: String = ""
    var resType: Int = 0
    var duration: Int = 0
    var commentBean: HomeWorkCommentBean? = null
    var rotation: Float = 0f

    val isImage: Boolean get() = resType == 2 || resType == 8
}
