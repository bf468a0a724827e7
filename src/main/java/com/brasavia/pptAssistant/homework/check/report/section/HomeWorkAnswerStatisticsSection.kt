/*
 * A sectioned list row. Header rows take a type name and a caller-given typeId, while item rows
 * wrap a QuestionAnswerWrapper and copy its typeId, so both kinds carry a type. In the popup an
 * item shows its title and a header shows its header text.
 */
package com.brasavia.pptAssistant.homework.check.report.section

import com.brasavia.common.view.pop.PopBeanProvider
import com.brasavia.common.view.pop.TreePopBean
import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 答题分析列表的一行：题型标题行（header 为题型名）或一道题的作答统计
 */
class HomeWorkAnswerStatisticsSection : SectionEntity<QuestionAnswerWrapper>, PopBeanProvider {
    var typeId: Int = 0

    constructor(isHeader: Boolean, header: String, typeId: Int) : super(isHeader, header) {
        this.typeId = typeId
    }

    constructor(payload: QuestionAnswerWrapper) : super(payload) {
        typeId = payload.typeId()
    }

    // 在题目选择弹窗中显示题号
    override fun createPopBean(): TreePopBean = TreePopBean(t?.title() ?: header)
}
