package com.brasavia.pptAssistant.interactive.message.response

import com.brasavia.common.http.BaseResponse

/**
 * The answer to a saved message: the id the server gave it.
 */
class InteractiveSaveResponse : BaseResponse() {
    var data: Long = 0
}
