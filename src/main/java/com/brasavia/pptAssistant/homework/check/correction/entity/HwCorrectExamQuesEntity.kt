/*
 * One exam question's progress counts, turned into a tree popup entry labelled with the name and
 * completed/submitted counts (for example 3/10), with quesId as its value.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.common.view.pop.PopBeanProvider
import com.brasavia.common.view.pop.TreePopBean

/**
 * 考试批改的一道题；[position] 是它在题目列表中的下标
 */
class HwCorrectExamQuesEntity : PopBeanProvider {
    var quesId: String = ""
    var quesName: String = ""
    var quesLevel: Int = 0
    var totalScore: String = ""
    var submitStudents: Int = 0
    var completeStus: Int = 0
    var position: Int = 0

    override fun createPopBean(): TreePopBean = TreePopBean("$quesName   (已阅  $completeStus/$submitStudents)", quesId)
}
