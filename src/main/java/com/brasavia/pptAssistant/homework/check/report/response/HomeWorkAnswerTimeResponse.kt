/*
 * Holds a response that carries a list of answer-time entities, and the list defaults to empty
 * when none is given.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerTimeEntity

class HomeWorkAnswerTimeResponse(
    var answerTime: List<HomeWorkAnswerTimeEntity> = emptyList()
)
