/*
 * Wraps one subject question, which stays null when none was parsed.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel

class SubjectQuesResponse {
    var quesModel: SubjectQuesModel? = null
}
