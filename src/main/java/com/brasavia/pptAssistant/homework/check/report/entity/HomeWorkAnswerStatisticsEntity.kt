/*
 * Plain mutable holder for one big question's answer statistics; every field has a default, so
 * absent values read as empty text, zero or empty lists. Small questions and sub-questions share
 * SlistBean's fields, and SubListBean adds its own ids. percent is out of 100: the question
 * analysis divides it by 100 before comparing it with the 0–1 threshold.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 答题分析中的一道大题，[slist] 为其小题，小题下还可以有子题 [SlistBean.subList]
 */
class HomeWorkAnswerStatisticsEntity {
    var bigId: String = ""
    var questionId: String = ""
    var title: String = ""
    var typeid: String = "0"
    var optionType: Int = 0
    var percent: Float = 0f
    var isHaveCorrect: Int = 0
    /**
     * JSON text of micro lessons, parsed by QuestionMicroLessonSaver and stored under bigId; the
     * same field on small questions is stored under smallId.
     */
    var commonMicroCourse: String = ""
    var answerList: List<AnswerListBean> = emptyList()
    var excellentList: List<StudentResourceEntity> = emptyList()
    var wrongList: List<StudentResourceEntity> = emptyList()
    var slist: List<SlistBean> = emptyList()

    /**
     * open so that SubListBean can reuse every small-question field.
     */
    open class SlistBean {
        var bigId: String = ""
        var smallId: String = ""
        var questionId: String = ""
        // Joined after the big question's title to label wrong-question rows; for example, title
        // "3" and sort 2 give "3-2".
        var sort: Int = 0
        var title: String = ""
        var answer: String = ""
        var typeid: String = "0"
        var optionType: Int = 0
        var percent: Float = 0f
        var isHaveCorrect: Int = 0
        var commonMicroCourse: String = ""
        var fullAnswer: FullAnswerBean? = null
        var answerList: List<AnswerListBean> = emptyList()
        var excellentList: List<StudentResourceEntity> = emptyList()
        var wrongList: List<StudentResourceEntity> = emptyList()
        var subList: List<SubListBean> = emptyList()
    }

    /**
     * 子题；[smallSort] 只有第一道子题带上所在小题的题号
     */
    class SubListBean : SlistBean() {
        var smallSubId: String = ""
        var smallSort: Int = 0
    }

    /**
     * 选了同一答案 [result] 的学生，[stuId]、[stuName]、[stuScore] 是按位置对应的逗号分隔列表
     */
    class AnswerListBean {
        var result: String = ""
        var stuCount: Int = 0
        var stuId: String = ""
        var stuName: String = ""
        var stuScore: String = ""
    }

    /**
     * 优秀作答或典型错误的一个学生及其作答资源
     */
    class StudentResourceEntity {
        var stuId: String = ""
        var stuDisplayName: String = ""
        var stuScore: String = ""
        var resourceList: List<ResourceListBean> = emptyList()
    }

    class ResourceListBean {
        var resType: Int = 0
        var fileUrl: String = ""
        var duration: Int = 0
    }

    /**
     * 填空题的标准答案：每空一个 [AnswerBean]
     */
    class FullAnswerBean {
        private var answer: List<AnswerBean> = emptyList()

        fun getAnswer(): List<AnswerBean> = answer

        class AnswerBean {
            var detailAnswer: List<DetailAnswerBean> = emptyList()

            class DetailAnswerBean {
                var blankAnswer: String? = null
                var containFormula: Boolean = false
            }
        }
    }
}
