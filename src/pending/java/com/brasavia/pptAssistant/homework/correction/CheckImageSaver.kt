package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.oss.OssHelper
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamResEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CheckImageSaver(private val entity: HwCorrectExamResEntity) :
    Function<String, Observable<String>> {
    override fun apply(it: String): Observable<String> {
        val checkImageKey = entity.checkImageKey
        // Emits checkImageKey only when OssHelper.syncUpload(checkImageKey, input) reports success;
        // otherwise the stream ends with an error carrying a fixed message.
        return if (OssHelper.syncUpload(checkImageKey, it)) {
            Observable.just(checkImageKey)
        } else {
            Observable.error(Throwable("保存失败"))
        }
    }
}
