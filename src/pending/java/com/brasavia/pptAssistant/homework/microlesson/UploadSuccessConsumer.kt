/*
 * Success callback for an upload request that deletes the lesson record without inspecting the
 * response, removing it from the pending list.
 */
package com.brasavia.pptAssistant.homework.microlesson

import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.http.BaseHttpResponse
import com.brasavia.common.utils.Utils
import io.reactivex.functions.Consumer

class UploadSuccessConsumer constructor(private val lesson: HomeWorkLesson) :
    Consumer<BaseHttpResponse> {
    override fun accept(t: BaseHttpResponse?) {
        Utils.getDataManager().lessonDao.deleteLesson(lesson)
    }
}
