/*
 * Gathers the launch points for teaching features. Each method opens an activity, and two of them
 * wait for a storage-permission grant first. Several build a web URL from UserSession values, open
 * it in LearningWebActivity and save a PointNormal code. getClassLeaderEntity instead fetches the
 * current user's classes as leader and reduces the response to a single class entity.
 */
package com.brasavia.pptAssistant.main.teach

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.AppChannel
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.evaluation.EvaluationActivity
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.interactive.InteractiveActivity
import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity
import com.brasavia.pptAssistant.main.user.myclass.response.LeaderClassResponse
import com.brasavia.pptAssistant.main.web.LearningWebActivity
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.JvmStatic

object TeachHelper {
    @JvmStatic
    fun openResource(activity: Activity?) {
        // A null activity does nothing; the resource screen opens only from the onGranted
        // callback.
        activity?.let {
            PermissionUtils.request(it, onGranted = {
                TeachResourceActivity.startFromTeach(it)
            }, permissions =  *arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        }
    }

    @JvmStatic
    fun openCreateHomeWork(context: Context?) {
        // context must be non-null, since !! throws otherwise; the call passes 0 where
        // openHomeWorkExam passes 2.
        HomeWorkActivity.start(context!!, 0)
    }

    @JvmStatic
    fun openHomeWorkExam(context: Context?) {
        HomeWorkActivity.start(context!!,2)
    }

    @JvmStatic
    fun openInteractive(context: Context?) {
        InteractiveActivity.start(context!!)
    }

    @JvmStatic
    fun openEvaluation(context: Context?) {
        EvaluationActivity.start(context!!)
    }

    @JvmStatic
    fun openMicroCourse(activity: Activity?) {
        activity?.let {
            // The point code is saved only after the permission is granted and the screen has been
            // started.
            PermissionUtils.request(it, onGranted = {
                TeachResourceActivity.startFromMicro(activity)
                PointNormal.save("0053")
            }, permissions =  *arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        }
    }


    @JvmStatic
    fun openClassLearningSituation(
        activity: Activity,
        entity: LeaderClassEntity
    ) {
        // Query parameters come in this order: userId, className, classId, schoolId, token. They
        // are built by plain string concatenation from the session and the given entity.
        val url = ApiUrls.getClassLearningUrl() + "?userId=" + UserSession.getUserId() +
                "&className=" + entity.getClass_name() +
                "&classId=" + entity.getId() + "&schoolId=" + UserSession.getSchoolId() +
                "&token=" + UserSession.getToken()
        PointNormal.save("0109")
        // superShow follows the activity's requested orientation, so a landscape-locked caller
        // gets true.
        LearningWebActivity.launch(
            activity,
            url,
            superShow = isLandscape(activity)
        )
    }

    @JvmStatic
    fun openLearningWall(activity: Activity?) {
        // The user id is sent twice, under both "userId" and "userid".
        val url = (ApiUrls.getLearningWallUrl() + "?userId=" + UserSession.getUserId() +
                "&userid=" + UserSession.getUserId() +
                "&schoolId=" + UserSession.getSchoolId() + "&token=" + UserSession.getToken())
        PointNormal.save("0108")
        LearningWebActivity.launch(activity!!, url, superShow = false)
    }

    @JvmStatic
    fun openClassPractise(activity: Activity?) {
        // Built on the root URL and adds subjectId plus fixed webType=android and the app channel.
        val url = (ApiUrls.getRootUrl() + "?userId=" + UserSession.getUserId() +
                "&schoolId=" + UserSession.getSchoolId() + "&token=" + UserSession.getToken()
                + "&subjectId=" + UserSession.getSubjectId()
                + "&webType=android&channel=" + AppChannel.channel)
        LearningWebActivity.launch(activity!!, url, superShow = false)
        // Unlike the other web launches, the point code is saved after launch rather than before.
        PointNormal.save("0212")
    }

    /**
     * Checks requestedOrientation, not the current configuration. An activity left at
     * SCREEN_ORIENTATION_UNSPECIFIED returns false even when the device is held sideways. Only
     * these three constants count as landscape.
     */
    fun isLandscape(activity: Activity): Boolean {
        return activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    /**
     * Sends a GET with leaderId set to the current user and classType "1", then maps the parsed
     * response through FirstClassEntityMapper.
     */
    fun getClassLeaderEntity(): Observable<LeaderClassEntity> = HttpOkGoHelper.get(ApiUrls.getClassListByLeaderId())
        .addParam("leaderId", UserSession.getUserId())
        .addParam("classType", "1")
        .toObservable(LeaderClassResponse::class.java)
        .flatMap(FirstClassEntityMapper)

    // 取返回列表中的第一个班级，没有时返回空实体
    private object FirstClassEntityMapper : Function<LeaderClassResponse, ObservableSource<out LeaderClassEntity>> {
        override fun apply(resbody: LeaderClassResponse): ObservableSource<out LeaderClassEntity> {
            // Null or empty data yields a fresh default entity instead of an error, so a
            // successful response always emits exactly one item.
            val entity = resbody.data?.takeIf { it.isNotEmpty() }?.get(0) ?: LeaderClassEntity()
            return Observable.just(entity)
        }
    }
}
