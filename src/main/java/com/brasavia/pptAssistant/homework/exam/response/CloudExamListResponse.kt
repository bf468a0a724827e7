/*
 * Response wrapper for the teacher exam list; data starts as an empty PageList of CloudExamModel.
 */
package com.brasavia.pptAssistant.homework.exam.response

import com.brasavia.common.http.ApiResponse
import com.brasavia.common.rxhttp.PageList
import com.brasavia.pptAssistant.homework.exam.model.CloudExamModel

class CloudExamListResponse : ApiResponse() {
    var data: PageList<CloudExamModel> = PageList()
}
