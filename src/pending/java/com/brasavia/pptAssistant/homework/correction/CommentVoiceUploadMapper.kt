/*
 * Uploads the comment voice file at entity.commentBean.voice.path to a new storage key and emits
 * that key, or an error Observable when the upload reports failure.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.oss.OssHelper
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity
import io.reactivex.functions.Function
import io.reactivex.Observable
import java.util.UUID

private class CommentVoiceUploadMapper(private val entity: HomeWorkCorrectEntity) : Function<String, Observable<String>> {
    override fun apply(t: String): Observable<String> =
        with("homework/comment/${TimeUtils.formatNow("yyyy/MM/dd")}/${UUID.randomUUID()}.mp3") {
            if (OssHelper.syncUpload(this, entity.commentBean.voice.path)) {
                Observable.just(this)
            } else {
                Observable.error(Throwable("保存失败"))
            }
        }
}
