/*
 * Response wrapper whose data starts as an empty Data, with id and createTime as empty strings
 * until filled.
 */
package com.brasavia.pptAssistant.homework.microlesson.response

import com.brasavia.common.http.BaseResponse

/**
 * editHomeWorkMicroCourse 的返回：编辑后的微课 id 与创建时间
 */
class MicroLessonEditResponse : BaseResponse() {
    var data: Data = Data()

    class Data {
        var id: String = ""
        var createTime: String = ""
    }
}
