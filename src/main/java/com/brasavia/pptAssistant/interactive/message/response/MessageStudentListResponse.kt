package com.brasavia.pptAssistant.interactive.message.response

import com.brasavia.common.http.BaseResponse
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel

/**
 * Students as the message and notice lists show them.
 */
class MessageStudentListResponse : BaseResponse() {
    var data: List<MessageStudentModel> = emptyList()
}
