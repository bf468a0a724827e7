/*
 * Runs on the IO dispatcher: uploads the recording under a key with year, month and day folders
 * and a random name, deletes the local file and returns the key.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.oss.OssHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 把语音评语上传到 homework/comment/日期/ 下并删除本地录音，返回存储路径
 */
suspend fun uploadCommentVoice(path: String): String = withContext(Dispatchers.IO) {
    val key = "homework/comment/${SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(Date())}/${UUID.randomUUID()}.mp3"
    // A failed upload throws before the delete, so the recording stays.
    if (!OssHelper.syncUpload(key, path)) throw IllegalStateException("保存失败")
    File(path).delete()
    key
}
