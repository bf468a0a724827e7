package com.brasavia.pptAssistant.evaluation.group.model

import com.brasavia.common.view.pop.PopBeanProvider
import com.brasavia.common.view.pop.TreePopBean
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean

/**
 * A group of a class with its students, as the group pages edit and evaluate it; shown by its
 * title in the group picker.
 */
class GroupEntity : PopBeanProvider {
    var id: String? = null
    var title: String? = null
    var img: String? = null
    var sort = 0
    var praise = 0
    var impro = 0
    var isSelected = false
    var tempEvaluation: EvaluationBean? = null
    var students: MutableList<StudentEntity> = mutableListOf()

    override fun createPopBean() = TreePopBean(title)
}
