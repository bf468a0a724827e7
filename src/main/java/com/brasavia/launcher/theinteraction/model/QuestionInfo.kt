/*
 * Holds the work id, big-question id and ids of the students to compare.
 */
package com.brasavia.launcher.theinteraction.model

/**
 * 网页请求对比的题目：作答、大题 id 和参与对比的学生
 */
class QuestionInfo {
    var workId = ""
    var bigId = ""
    var stuList: List<String> = emptyList()
}
