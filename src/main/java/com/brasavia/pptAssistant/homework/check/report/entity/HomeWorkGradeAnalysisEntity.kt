/*
 * Holds one class's grade analysis as parsed from a response. Score and error figures arrive as
 * strings, while time, rate and head counts are numeric, and every field defaults to zero.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 一个班级的成绩分析：分数、提交与订正人数、成绩分布
 */
class HomeWorkGradeAnalysisEntity {
    var id: String = ""
    var cardId: String = ""
    var fullScore: String = "0"
    var avgScore: String = "0"
    var maxScore: String = "0"
    var minScore: String = "0"
    var avgUserTime: Int = 0
    var avgRightRate: Float = 0f
    var avgErrorQues: String = "0"
    var errorCount: String = "0"
    var stuCount: Int = 0
    var submitCount: Int = 0
    var lateSubmitCount: Int = 0
    var nosubmitCount: Int = 0
    var revisionCount: Int = 0
    var totalRevisionCount: Int = 0
    var fineCount: Int = 0
    var goodCount: Int = 0
    var passCount: Int = 0
    var nopassCount: Int = 0
}
