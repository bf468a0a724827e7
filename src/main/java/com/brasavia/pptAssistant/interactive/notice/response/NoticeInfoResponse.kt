package com.brasavia.pptAssistant.interactive.notice.response

import com.brasavia.common.http.BaseResponse
import com.brasavia.pptAssistant.interactive.notice.model.NoticeModel

/**
 * One notice as it is now (its read count).
 */
class NoticeInfoResponse : BaseResponse() {
    var data = NoticeModel()
}
