package com.brasavia.pptAssistant.interactive.notice.response

import com.brasavia.common.http.BaseResponse
import com.brasavia.pptAssistant.interactive.notice.model.NoticeModel

/**
 * A page of the teacher's notices, and how many there are in all.
 */
class NoticeListResponse : BaseResponse() {
    var data = Data()

    class Data {
        var total_rows = 0
        var rows: List<NoticeModel> = emptyList()
    }
}
