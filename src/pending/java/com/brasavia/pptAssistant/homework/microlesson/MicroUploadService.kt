/*
 * Uploads a recorded micro-lesson video to OSS, then reports the lesson's details to the server.
 * start() puts a HomeWorkLesson into an intent for this service, and onHandleIntent picks the path
 * from the lesson's state: "http_fail" goes straight to submitLesson, and any other state goes
 * through uploadLesson. uploadLesson sets an OSS key if none exists, saves the lesson as "upload",
 * and keeps the local lesson record in step with upload progress and failure. On success it calls
 * submitLesson, which sends the lesson fields and hands the outcome to the success and error
 * consumers.
 */
package com.brasavia.pptAssistant.homework.microlesson

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.http.BaseHttpResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.oss.OssUploader
import com.brasavia.common.oss.UploadCallback
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.Utils
import io.reactivex.schedulers.Schedulers

/**
 * 录制微课上传
 */
class MicroUploadService : IntentService("MicroUploadService") {

    companion object {
        const val EXTRA_RECORD_LESSON = "RECORD_LESSON"

        /**
         *添加任务
         */
        @JvmStatic
        fun start(context: Context, lesson: HomeWorkLesson) {
            // The lesson travels as a Parcelable extra under EXTRA_RECORD_LESSON and is read back
            // under the same key in onHandleIntent.
            val intent = Intent(context, MicroUploadService::class.java)
            intent.putExtra(EXTRA_RECORD_LESSON, lesson)
            context.startService(intent)
        }
    }

    /**
     *上传结果
     */
    @SuppressLint("CheckResult")
    private fun submitLesson(lesson: HomeWorkLesson) {
        // Every field goes out as a parameter of a GET request, with fileSize turned into a
        // string. Both the response and any error are passed to a consumer built with the same
        // lesson.
        HttpOkGoHelper.get(ApiUrls.saveHomeWorkMicroCourse())
            .addParam("teaId", lesson.teaId)
            .addParam("teaName", lesson.teaName)
            .addParam("workId", lesson.workId)
            .addParam("stuId", lesson.stuId)
            .addParam("stuName", lesson.stuName)
            .addParam("cardQuestionLevel", lesson.cardQuestionLevel)
            .addParam("cardQuestionId", lesson.cardQuestionId)
            .addParam("questionId", lesson.questionId)
            .addParam("questionName", lesson.questionName.run {
                // Longer question names are cut to their first 50 characters.
                if (length > 50) substring(0, 50)
                else this
            })
            .addParam("type", lesson.type)
            .addParam("title", lesson.title)
            .addParam("microCourseUrl", lesson.microCourseUrl)
            .addParam("duration", lesson.duration)
            .addParam("fileSize", lesson.fileSize.toString())
            .addParam("targetType", lesson.targetType)
            .toObservable(BaseHttpResponse::class.java)
            .observeOn(Schedulers.io())
            .subscribe(UploadSuccessConsumer(lesson), UploadErrorConsumer(lesson))
    }

    /**
     * An existing microCourseUrl is kept as the OSS key, so a lesson that already has one uploads
     * to the same object path. Only an empty value gets a new key built from today's date, the
     * user id, the course id and the lesson id.
     */
    private fun uploadLesson(lesson: HomeWorkLesson) {
        //ossKey，用于Oss上传地址
        lesson.microCourseUrl = if (lesson.microCourseUrl.isEmpty()) {
            "aliba/resources/${TimeUtils.format("yyyy/MM/dd")}/${UserSession.getUserId()}/${lesson.courseId}/${lesson.lessonId}/android.mp4"
        } else {
            lesson.microCourseUrl
        }
        lesson.state = "upload"
        // Saved before uploading so the list shows the lesson as uploading at once.
        Utils.getDataManager().lessonDao.insertLesson(lesson)
        OssUploader.upload(
            lesson.microCourseUrl,
            lesson.filePath,
            object : UploadCallback {
                override fun onSuccess() {
                    submitLesson(lesson)
                }

                override fun onFailure(msg: String?) {
                    // Without the local file a retry cannot succeed, so the record is dropped
                    // instead of marked failed.
                    if (FileUtils.exists(lesson.filePath)) {
                        // "oss_fail" keeps the record, and a later intent with this state takes
                        // the full upload path again, because only "http_fail" skips it.
                        lesson.state = "oss_fail"
                        Utils.getDataManager().lessonDao.updateLesson(lesson)
                    } else {
                        Utils.getDataManager().lessonDao.deleteLesson(lesson)
                    }
                }

                override fun onProgress(progress: Float) {
                    lesson.progress = progress
                    // Writes to the database on every progress callback so the list updates live.
                    Utils.getDataManager().lessonDao.updateLesson(lesson)
                }
            }
        )
    }

    /**
     * IntentService handles queued intents one at a time on its worker thread. A null intent or a
     * missing lesson extra does nothing.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.run {
            getParcelableExtra<HomeWorkLesson>(EXTRA_RECORD_LESSON)?.also {
                // The file is already in OSS, so only the submit request is repeated.
                if (it.state == "http_fail") {
                    //表示微课已上传到Oss，之前提交时http请求失败
                    submitLesson(it)
                } else {
                    //上传微课
                    uploadLesson(it)
                }
            }
        }
    }
}
