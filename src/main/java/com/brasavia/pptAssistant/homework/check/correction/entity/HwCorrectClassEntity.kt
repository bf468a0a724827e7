/*
 * Data for one class: its id, name, pending count and questions, where each question can hold
 * child questions that are marked separately.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 批改页的班级及其题目
 *
 * [indexId] 非空表示该班级有待批改的作业，[notcount] 待批改人数
 */
class HwCorrectClassEntity {
    var classid: String = ""
    var classname: String = ""
    var notcount: Int = 0
    var indexId: String = ""
    var queslist: List<QuesBean> = emptyList()

    /**
     * iscorrect 为 1 时整道大题一起批改，否则按小题 [childs] 批改
     */
    class QuesBean {
        var quesId: String = ""
        var title: String = ""
        var typeId: String = ""
        var quesType: String = ""
        var totalScore: String = ""
        var iscorrect: Int = 0
        var childs: List<QuesBean> = emptyList()
    }
}
