/*
 * Turns an image path into an OSS object key. Paths already on either OSS host are cut down to
 * their relative key. Any other path is uploaded under a newly built key, and that key is emitted.
 */
package com.brasavia.pptAssistant.evaluation.edit

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object ImageUploadMapper : Function<String, ObservableSource<out String>> {
    override fun apply(filePath: String): ObservableSource<String> {
        return if (filePath.startsWith(ApiUrls.getOssUrl()) || filePath.startsWith(ApiUrls.getOssUrlOld())) {
            Observable.just(ApiUrls.stripBaseUrl(filePath))
        } else {
            // The key is grouped by the current date, school and user, and the UUID segment makes
            // each upload's key distinct.
            val path =
                "aliba/resources/classroomeva/evatype/${TimeUtils.formatCurrent("yyyy/MM/dd")}/${UserSession.getSchoolId()}/${UserSession.getUserId()}/${StringUtils.generateUuid()}/f.png"
            // A failed upload is emitted as an error item instead of being thrown.
            if (OssHelper.syncUpload(path, filePath)) {
                Observable.just(path)
            } else {
                Observable.error(Throwable("上传失败"))
            }
        }
    }
}
