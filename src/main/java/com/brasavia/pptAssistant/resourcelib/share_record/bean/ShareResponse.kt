package com.brasavia.pptAssistant.resourcelib.share_record.bean

import com.brasavia.common.http.ApiResponse

/**
 * One page of the teacher's shares (getMyShare).
 */
class ShareResponse : ApiResponse() {
    var data: Data = Data()

    class Data {
        var total_rows: Int = 0
        var rows: List<ShareBean> = ArrayList()
    }
}
