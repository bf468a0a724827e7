/*
 * Loads homework question content into a Bundle and then starts a screen recording, optionally
 * opening a whiteboard activity first. toHomeWorkRecord fetches either a question-bank entry or
 * custom question and answer page image URLs, then hands the bundle to toRecord. toNormalRecord
 * goes straight to toRecord with a timestamped title. toRecord refuses to start while
 * ScreenRecordService is running, asks for overlay permission and then audio and storage
 * permissions, and starts the service with title, position, lesson and cls extras. The shared
 * disposableRecord field blocks a second homework load while one is still active.
 */
package com.brasavia.pptAssistant.microlesson.record

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ServiceUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isNotDisposed
import com.brasavia.common.utils.kotlinx.toJson
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkResourceListBean
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache
import com.brasavia.pptAssistant.homework.response.HomeWorkQuesInfoResponse
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.screenrecorder.ScreenRecordService
import io.reactivex.disposables.Disposable

object RecordHelper {

    // Non-image documents are served as numbered page images under the result url
    private fun loadImages(bean: HomeWorkResourceListBean): List<String> {
        return when (ResourceOpenHelper.resolveDocType(bean.fileUrl)) {
            DocType.image -> listOf(ApiUrls.toIclassFileUrl(bean.imgUrl))
            else -> (1..bean.imgCount.toInt()).map { index ->
                ApiUrls.toIclassFileUrl(bean.resultUrl) + "/0.0.$index.png"
            }
        }
    }

    /**
     * Holds the in-flight homework load, so repeated calls while it is loading return early at the
     * check below.
     */
    private var disposableRecord: Disposable? = null
    fun toHomeWorkRecord(
        activity: Activity, hyType: Int, typeId: Int, lesson: HomeWorkLesson, fromReport: Boolean = false,
        studentAnswer: List<String> = listOf()
    ) {
        if (disposableRecord.isNotDisposed()) {
            return
        }
        val bundle = Bundle()
        // hyType 1 reads the question bank and stores the question as JSON with its type code. Any
        // other value queries by workId and maps to an empty string, so both branches emit a
        // String.
        val single = if (hyType == 1) {
            TiKuQuestionCache.fetchQuestion(lesson.questionId, lesson.type, typeId)
                .map {
                    it.toJson()
                }.doOnNext {
                    bundle.putString("KEY_TIKU_QUESTION", it)
                    bundle.putString("KEY_HWTYPECODE", lesson.type)
                }
        } else {
            HttpOkGoHelper.get(ApiUrls.getQuesInfoByWorkId())
                .addParam("workId", lesson.workId)
                .asClass(HomeWorkQuesInfoResponse::class.java)
                .map {
                    it.data
                }.doOnNext {
                    // Question and answer documents are each flattened into page image URLs in
                    // document order.
                    bundle.putStringArrayList("KEY_CUSTOM_QUESTION", it.docList
                        .flatMap { bean -> loadImages(bean) }
                        .toCollection(ArrayList()))
                    bundle.putStringArrayList(
                        "KEY_CUSTOM_ANSWER",
                        it.answerdocList
                            .flatMap { bean -> loadImages(bean) }
                            .toCollection(ArrayList())
                    )
                }.map { "" }
        }

        // The loading transformer wraps the request. On success the report flag and student
        // answers are added and recording starts; on error the error message is shown, or a
        // fallback text if it has none.
        disposableRecord = single.compose(RxTransformers.loadingTransformer("")).subscribe({
            bundle.putBoolean("KEY_FROM_REPORT", fromReport)
            bundle.putStringArrayList(
                "KEY_STUDENT_ANSWER",
                studentAnswer.toCollection(ArrayList())
            )
            // Becomes the service's KEY_XY extra: 60dp by 50dp converted to pixels.
            val xy = intArrayOf(
                CommonUtils.dimenToPixelSize(R.dimen.dp_60),
                CommonUtils.dimenToPixelSize(R.dimen.dp_50)
            )
            // The lesson goes to the service as the save model, and cls is left empty.
            toRecord(activity, true, xy, bundle, lesson.title, "", lesson)
        }, {
            ToastUtils.showMessage(it.message ?: "加载失败")
        })
    }

    fun toNormalRecord(
        activity: Activity, withWB: Boolean, xy: IntArray, cls: String
    ) {
        toRecord(
            activity,
            withWB,
            xy,
            title = "微课${TimeUtils.formatNow("yyMMddHHmm")}",
            cls = cls
        )
    }

    private fun startRecord(
        context: Context,
        xy: IntArray,
        title: String,
        cls: String,
        model: HomeWorkLesson? = null
    ) {
        // Every recording passes title, xy, cls and the optional lesson to the service; model is
        // null for normal recordings.
        val service = Intent(context, ScreenRecordService::class.java)
        service.putExtras(
            bundleOf(
                "KEY_TITLE" to title,
                "KEY_XY" to xy,
                "KEY_SAVE_MODEL" to model,
                "KEY_CLS" to cls
            )
        )
        ServiceUtils.startService(context, service)
    }

    private fun toRecord(
        context: Activity, withWB: Boolean, xy: IntArray, intentBundle: Bundle? = null,
        title: String, cls: String, model: HomeWorkLesson? = null
    ) {
        // Only one recording may run at a time, so a running service ends the call with a toast.
        if (ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
            ToastUtils.showMessage("录屏中...")
            return
        }
        // Overlay permission is granted before audio and storage are requested. Only after both
        // does the whiteboard activity open, if requested, followed by the service.
        PermissionUtils.overlay(context) {
            PermissionUtils.request(context, {
                if (withWB) {
                    MicroRecordActivity.start(context, intentBundle)
                }
                startRecord(context, xy, title, cls, model)
            }, permissions = *arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }
}
