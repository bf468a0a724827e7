package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.oss.OssUtils
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamResEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CheckImageSaver(private val entity: HwCorrectExamResEntity) :
    Function<String, Observable<String>> {
    override fun apply(it: String): Observable<String> {
        val checkImageKey = entity.checkImageKey
        // Emits checkImageKey only when OssUtils.copyObject(checkImageKey, input) reports success;
        // otherwise the stream ends with an error carrying a fixed message.
        return if (OssUtils.copyObject(checkImageKey, it)) {
            Observable.just(checkImageKey)
        } else {
            Observable.error(Throwable("保存失败"))
        }
    }
}
