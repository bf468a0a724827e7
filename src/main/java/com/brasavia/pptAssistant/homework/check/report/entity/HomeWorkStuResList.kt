/*
 * Groups one student's id and name with all of their resources for a question.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 一个学生对一道题的全部作答资源
 */
class HomeWorkStuResList {
    var stuId: String = ""
    var stuName: String = ""
    var stuResList: List<HomeWorkStudentResourceEntity> = emptyList()
}
