/*
 * Extends the sub-question answer with the small question's own id, flags and nested
 * sub-questions. The three model fields are JVM-transient, so Gson with default settings neither
 * reads nor writes them, and they are filled in memory only.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel

/**
 * 学生对一道小题的作答；题库题目的内容在取回后放进 *QuesModel
 */
class HomeWorkSmallQuesBean : HomeWorkSubQuesBean() {
    var smallId: String = ""
    var isObjQues: Boolean = false
    var isPhoto: Int = 0
    var smallSubQuesList: List<HomeWorkSubQuesBean> = emptyList()
    @Transient
    var jyTiKuQuesModel: JYTiKuQuesModel? = null
    @Transient
    var subQuesModel: SubjectQuesModel? = null
    @Transient
    var tiKuQuesModel: TiKuQuesModel? = null
}
