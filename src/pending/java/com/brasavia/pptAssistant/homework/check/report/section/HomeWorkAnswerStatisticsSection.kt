package com.brasavia.pptAssistant.homework.check.report.section

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 答题分析列表的一行：题型标题行（header 为题型名）或一道题的作答统计
 */
class HomeWorkAnswerStatisticsSection : SectionEntity<QuestionAnswerWrapper> {
    var typeId: Int = 0

    constructor(isHeader: Boolean, header: String, typeId: Int) : super(isHeader, header) {
        this.typeId = typeId
    }

    constructor(payload: QuestionAnswerWrapper) : super(payload) {
        typeId = payload.typeId()
    }
}
