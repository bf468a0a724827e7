/*
 * Uploads a recorded homework micro lesson in the background, then registers it with the server.
 * Each intent carries one parcelled HomeWorkLesson and is handled on the service's worker thread.
 * A lesson in the "http_fail" state skips the file upload and only re-sends the form. For any
 * other state, an object key is chosen and the lesson is stored as "upload" with a placeholder
 * MicroLesson. The file is then sent to OSS, and on success the record is posted. All progress and
 * outcomes are written to the local database rather than returned, and the upload list screen
 * observes that database.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.UploadListener
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.microlesson.browse.model.MicroSaveLesson
import rxhttp.RxHttp

/**
 * 微课-》作业布置上传
 */
class MicroUploadService : IntentService("MicroUploadService") {
    companion object {
        /**
         * Key under which start() puts the Parcelable lesson and onHandleIntent reads it back.
         */
        const val EXTRA_LESSON = "RECORD_LESSON"

        @JvmStatic
        fun start(context: Context, lesson: HomeWorkLesson) {
            val intent = Intent(context, MicroUploadService::class.java)
            intent.putExtra(EXTRA_LESSON, lesson)
            context.startService(intent)
        }
    }

    @SuppressLint("CheckResult")
    private fun postRecord(data: HomeWorkLesson) {
        val request = RxHttp.postForm(ApiUrls.saveHomeWorkMicroCourse()).add("teaId", data.teaId)
            .add("teaName", data.teaName)
            .add("workId", data.workId).add("stuId", data.stuId).add("stuName", data.stuName)
            .add("cardQuestionLevel", data.cardQuestionLevel)
            .add("cardQuestionId", data.cardQuestionId).add("questionId", data.questionId)
        var qname = data.questionName
        // Caps questionName at its first 50 characters. An 80-character name is sent as its first
        // 50, and shorter names are sent unchanged.
        if (qname.length > 50) {
            qname = qname.substring(0, 50)
        }
        request.add("questionName", qname).add("type", data.type)
            .add("title", data.title).add("microCourseUrl", data.microCourseUrl)
            .add("duration", data.duration).add("fileSize", data.fileSize.toString())
            .add("targetType", data.targetType).asResponse(MicroSaveLesson::class.java)
            .subscribe({
                // On success the pending row is removed. The placeholder MicroLesson stored under
                // the local id is replaced by one carrying the server's id and createTime.
                Utils.getDatabase().homeWorkLessonDao().delete(data)
                Utils.getDatabase().microLessonDao().deleteById(data.id)
                Utils.getDatabase().microLessonDao().insert(
                    MicroLesson(
                        it.id,
                        data.microCourseUrl,
                        it.createTime,
                        data.title,
                        data.duration.toInt(),
                        data.fileSize,
                        data.stuId,
                        data.stuName,
                        data.cardQuestionId,
                        data.targetType.toInt()
                    )
                )
            }, {
                // Marking "http_fail" makes a later retry skip the OSS upload, because the file is
                // already stored under microCourseUrl.
                data.uploadState = "http_fail"
                Utils.getDatabase().homeWorkLessonDao().update(data)
            })


    }

    private fun uploadToOss(data: HomeWorkLesson) {
        // A key is built only when none is stored yet. A retry after "oss_fail" reuses the same
        // key. The key is made from today's date as yyyy/MM/dd, the school id, uid and md5.
        data.microCourseUrl = if ((data.microCourseUrl).isEmpty()) {
            "aliba/resources/${TimeUtils.getNowString("yyyy/MM/dd")}/${UserSession.getSchoolId()}/${data.uid}/${data.md5}/android.mp4"

        } else {
            data.microCourseUrl
        }
        // Writing the row before the upload starts lets the list show it as uploading at once.
        data.uploadState = "upload"
        Utils.getDatabase().homeWorkLessonDao().insert(data)
        // This placeholder uses the local id and the local time. postRecord deletes it and inserts
        // the server's version.
        Utils.getDatabase().microLessonDao().insert(
            MicroLesson(
                data.id, data.microCourseUrl, TimeUtils.getNowString("yyyy-MM-dd HH:mm"), data.title,
                data.duration.toInt(), data.fileSize, data.stuId, data.stuName, data.cardQuestionId,
                data.targetType.toInt()
            )
        )
        OssHelper.upload(data.microCourseUrl, data.path, listener = object : UploadListener {
            override fun onSuccess() {
                postRecord(data)
            }

            override fun onFailure(message: String?) {
                // The lesson is kept as "oss_fail" for retry only while its local file still
                // exists. Otherwise there is nothing left to upload, so the pending row is
                // dropped.
                if (FileUtils.isFileExists(data.path)) {
                    data.uploadState = "oss_fail"
                    Utils.getDatabase().homeWorkLessonDao().update(data)
                } else {
                    Utils.getDatabase().homeWorkLessonDao().delete(data)
                }
            }

            override fun onProgress(progress: Float) {
                // Every progress callback writes to the database, which re-runs the list screen's
                // observer.
                data.progress = progress
                Utils.getDatabase().homeWorkLessonDao().update(data)
            }

        })
    }

    /**
     * A null intent or a missing extra is ignored. IntentService handles queued intents one at a
     * time.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.getParcelableExtra<HomeWorkLesson>(EXTRA_LESSON)?.let { data ->
            if (data.uploadState == "http_fail") {
                postRecord(data)
            } else {
                uploadToOss(data)
            }
        }

    }
}
