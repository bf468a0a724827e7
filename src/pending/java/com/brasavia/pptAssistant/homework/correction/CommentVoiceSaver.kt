/*
 * Uploads the comment voice recording at the entity's local path to OSS under a new key and emits
 * that key, or ends the stream with a fixed error message when the upload fails.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.oss.OssHelper
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamStuEntity
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.UUID

internal class CommentVoiceSaver(private val entity: HwCorrectExamStuEntity) :
    Function<String, Observable<String>> {
    override fun apply(it: String): Observable<String> {
        // The key has the form homework/comment/yyyy/MM/dd/<random UUID>.mp3, so each call gets a
        // new name; the incoming string is not used.
        var suffix = TimeUtils.formatNow("yyyy/MM/dd") + "/" + UUID.randomUUID().toString() + ".mp3"
        val key = "homework/comment/$suffix"
        return if (OssHelper.syncUpload(
                key,
                entity.commentBean.voice.path
            )
        ) Observable.just(key) else Observable.error(
            Throwable(
                "保存失败"
            )
        )
    }
}
