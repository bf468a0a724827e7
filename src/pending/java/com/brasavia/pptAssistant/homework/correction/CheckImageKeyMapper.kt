/*
 * Uploads the given check-image result under the entity's checkImageKey and emits that key when
 * OssHelper.syncUpload returns true; any other outcome becomes an error Observable with a fixed
 * message, which ends the stream.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.oss.OssHelper
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity
import io.reactivex.functions.Function
import io.reactivex.Observable

private class CheckImageKeyMapper(private val entity: HomeWorkCorrectEntity) : Function<String, Observable<String>> {
    override fun apply(checkImageResult: String): Observable<String> =
        with(entity.checkImageKey) {
            if (OssHelper.syncUpload(this, checkImageResult)) {
                Observable.just(this)
            } else {
                Observable.error(Throwable("保存失败"))
            }
        }
}
