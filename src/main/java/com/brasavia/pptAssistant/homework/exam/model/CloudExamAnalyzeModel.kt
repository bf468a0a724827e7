/*
 * Mutable holder of one ended exam's id, title, times and class names, each defaulting to an empty
 * string.
 */
package com.brasavia.pptAssistant.homework.exam.model

/**
 * 一场已结束的云考试，可查看其考情分析（报告）
 */
class CloudExamAnalyzeModel {
    var workId: String = ""
    var title: String = ""
    var sendtime: String = ""
    var endtime: String = ""
    var classnames: String = ""
}
