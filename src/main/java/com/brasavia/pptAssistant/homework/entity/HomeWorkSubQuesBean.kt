/*
 * Plain mutable holder of a student's answer to one sub-question, with the key answer beside the
 * student's answer, score and correction state; typeId and optionType default to the string "0",
 * the rest to empty or zero.
 */
package com.brasavia.pptAssistant.homework.entity

/**
 * 学生对一道子题的作答
 */
open class HomeWorkSubQuesBean {
    var questionId: String = ""
    var sort: Int = 0
    var typeId: String = "0"
    var optionType: String = "0"
    var answer: String = ""
    var stuAnswer: String = ""
    var stuScores: Float = 0f
    var correctState: Int = 0
    var commonMicroCourse: String = ""
    var stuMicroCourse: String = ""
    var answerResList: List<HomeWorkAnswerResBean> = emptyList()
}
