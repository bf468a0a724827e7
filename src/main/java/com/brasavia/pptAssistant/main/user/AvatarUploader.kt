/*
 * Copies a local image file to object storage under a per-day, per-user path with a random file
 * name, then emits that storage path or an error; it takes a file path and gives the path
 * AvatarSaver takes.
 */
package com.brasavia.pptAssistant.main.user

import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.UUID

internal object AvatarUploader : Function<String, ObservableSource<out String>> {
    override fun apply(t: String): ObservableSource<out String> {
        // A missing file fails early with the same error as a failed upload.
        if (!FileUtils.isFileExists(t)) return Observable.error(Throwable("上传失败"))
        val avatarPath = "aliba/avatar/${TimeUtils.formatNow("yyyy/MM/dd")}/${UserSession.getUserId()}/${UUID.randomUUID()}.${FileUtils.getFileSuffix(t)}"
        return if (OssHelper.syncUpload(avatarPath, t)) {
            Observable.just(avatarPath)
        } else {
            Observable.error(Throwable("上传失败"))
        }
    }
}
