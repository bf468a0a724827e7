/*
 * Error callback for an upload stream that marks its lesson "http_fail" and saves it, so the list
 * screen counts it as failed.
 */
package com.brasavia.pptAssistant.homework.microlesson

import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.Utils
import io.reactivex.functions.Consumer

class UploadErrorConsumer constructor(private val lesson: HomeWorkLesson) :
    Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        lesson.state = "http_fail"
        Utils.getDataManager().lessonDao.updateLesson(lesson)
    }
}
