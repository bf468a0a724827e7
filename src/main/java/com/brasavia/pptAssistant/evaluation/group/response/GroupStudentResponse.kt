package com.brasavia.pptAssistant.evaluation.group.response

import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity

/**
 * The class's groups, each with its students.
 */
class GroupStudentResponse {
    class DataBean {
        var groups: List<GroupEntity> = emptyList()
    }
}
