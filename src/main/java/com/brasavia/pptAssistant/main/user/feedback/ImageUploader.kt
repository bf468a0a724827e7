/*
 * Uploads the compressed feedback images one by one to object storage and emits their storage keys
 * as a JSON string for SubmitRequest.
 */
package com.brasavia.pptAssistant.main.user.feedback

import com.brasavia.common.oss.OssHelper
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

object ImageUploader : Function<List<File>, Observable<String>> {
    override fun apply(files: List<File>): Observable<String> {
        val list = mutableListOf<String>()
        files.forEach {
            // Keys are grouped by the current date and made unique with a random id.
            val fileName = "aliba/resources/feedback/" + TimeUtils.formatNow("yyyy/MM/dd") + "/" + StringUtils.randomId() + ".jpg"
            if (OssHelper.syncUpload(fileName, it.absolutePath)) {
                list.add(fileName)
            } else {
                // The first failed upload aborts the rest; files already uploaded stay in storage
                // and their keys are discarded.
                return Observable.error(Throwable("上传图片失败"))
            }
        }
        return Observable.just(GsonUtil.toJson(list))
    }
}
