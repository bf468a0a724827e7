/*
 * Turns actions sent from web pages as JSON strings into native steps. releaseExercises sends a
 * published exercise to connected students and opens the submission list. toCompare fetches
 * students' answer files and opens the compare screen with their URLs. Both parse the incoming
 * string with GsonUtil first. releaseExercises does its work only while ConnectManager reports a
 * connection, and toCompare only when parsing yields a QuestionInfo.
 */
package com.brasavia.launcher.theinteraction.utils

import android.content.Context
import android.os.Bundle

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.report.model.PointWork
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.launcher.message.LaunchOperationLogger
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.exercise.StuSubmitListFragment
import com.brasavia.launcher.theinteraction.model.ExerciseBean
import com.brasavia.launcher.theinteraction.model.QuestionInfo
import com.brasavia.launcher.theinteraction.state.WorkStudentStore
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.pptAssistant.connect.ConnectManager
import com.rxlife.coroutine.RxLifeScope
import com.weikaiyun.fragmentation.SupportActivity

import rxhttp.RxHttp
import rxhttp.toParser

/**
 * @description WebView 页面动作统一调度。
 */
object WebViewAction {

    /**
     * 发布练习题目。
     *
     * @param activity 当前 Activity
     * @param data js 传递过来的数据
     * @param bundle 新页面的参数
     * @param isDraft 是否是保存草稿
     */
    fun releaseExercises(
        activity: SupportActivity,
        data: String?,
        bundle: Bundle?,
        isDraft: Boolean
    ) {
        val connectManager = ConnectManager.getInstance()
        // When not connected, nothing is sent and no page opens; only a toast is shown.
        if (connectManager.isConnected()) {
            //这里需要发送 连接信息(发布题目)
            ConnectManager.getInstance().sendArrangeQuestion(data)
            // The raw string is sent before it is parsed, so the question goes out even if parsing
            // fails. A failed parse falls back to an empty ExerciseBean, so the steps below still
            // run.
            val exerciseBean = GsonUtil.fromJson(data, ExerciseBean::class.java) ?: ExerciseBean()
            //如果互评功能打开。那么发送进入互评页面
            if (exerciseBean.lookEachOther == "1") {
                ConnectManager.getInstance().sendOpenSubject(exerciseBean.workid)
            }
            WorkStudentStore.resetWork(exerciseBean.workid)
            // A caller's bundle is filled in place and keeps its other keys. With null, a new
            // bundle holds only the work id and the isbig value.
            val newBundle = bundle ?: Bundle()
            newBundle.apply {
                putString(TeaInteractionActivity.KEY_WORK_ID, exerciseBean.workid)
                putInt(TeaInteractionActivity.KEY_IS_BIG, exerciseBean.isbig)
            }
            activity.start(StuSubmitListFragment.newInstance(newBundle))
            LaunchOperationLogger.recordOperation("0027")
            PointWork.save(if (isDraft) "0155" else "0152", exerciseBean.workid)
        } else {
            ToastUtils.showMessage(CommonUtils.getStringRes(R.string.connect_not_connect_ns))
        }
    }

    fun toCompare(context: Context, data: String) {
        val questionInfo = GsonUtil.fromJson(data, QuestionInfo::class.java)
        if (questionInfo != null) {
            RxLifeScope().launch {
                // Student ids are joined with commas, so a stuList of a and b is sent as
                // stuIds=a,b.
                val request = RxHttp.get(ApiUrls.getQuesStudentsResources())
                    .add("workId", questionInfo.workId)
                    .add("stuIds", questionInfo.stuList.joinToString(","))
                    .add("quesId", questionInfo.bigId)
                    .add("type", "1")
                    .add("stuResType", "0")
                // Suspends until HomeWorkStuResListParser turns the response into a list.
                val processList = request.toParser(HomeWorkStuResListParser()).await()
                val imageUrls = ArrayList<String>()
                // Flattens every record's stuResList into one list of file URLs in response order;
                // two records with two files and one file give three URLs. An empty response still
                // opens CompareActivity, with no images.
                processList.forEach {
                    it.stuResList.forEach { detail ->
                        imageUrls.add(ApiUrls.toIclassFileUrl(detail.url))
                    }
                }
                CompareActivity.start(context, ArrayList(imageUrls))
            }
        }
    }
}
