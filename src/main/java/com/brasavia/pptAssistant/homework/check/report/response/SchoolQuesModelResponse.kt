/*
 * School question-bank payload: the question plus its subject name and id, without ApiResponse
 * fields.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel

/**
 * 校本题库中的一道题及其学科
 */
class SchoolQuesModelResponse {
    var data: TiKuQuesModel = TiKuQuesModel()
    var subject: String = ""
    var subjectId: String = ""
}
