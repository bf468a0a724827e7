/*
 * Records a praise for one student on the server and then notifies the connected classroom, inside
 * Coroutine.async. Anything thrown ends in onError with a failure toast, so block runs only after
 * both steps succeed.
 */
package com.brasavia.launcher.theinteraction.utils

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import rxhttp.RxHttp
import rxhttp.toParser

//连接课堂发送评价
fun sendPraiseComment(
    stuId: String,
    stuName: String,
    classId: String,
    className: String,
    workId: String,
    block: () -> Unit
) {
    Coroutine.async {
        //判断课堂是否已经连接
        val instance = ConnectManager.getInstance()
        // Throwing here skips the POST and the classroom message, so nothing is recorded without a
        // connection.
        if (!instance.isConnected) {
            throw Throwable("请先连接班级")
        }
        // The endpoint takes a JSON array of students, so the single student is wrapped in a
        // one-element list.
        val students: String =
            GsonUtil.toJson(listOf(mapOf("stuId" to stuId, "stuName" to stuName)))
        //发送服务器点赞接口
        RxHttp.postForm(ApiUrls.insertEvaluate())
            .add("students", students)
            .add("teaId", UserSession.getUserId())
            .add("teaName", UserSession.getRealname())
            .add("classId", classId)
            .add("className", className)
            .add("subjectId", UserSession.getSubjectId())
            .add("subjectName", UserSession.getSubNameList())
            .add("evaTypeId", "ae594be3-db2a-4174-8f71-75d4fc34b331")
            .add("evaTypeName", "回答正确")
            .add("evaScore", "1")
            .add("praise", "1")
            .toParser(PraiseResultParser()).await()

        // Runs only after await returns without error, so the classroom hears of the praise once
        // the server has it.
        ConnectManager.getInstance().sendClassComment(workId, stuId)
    }.onSuccess {
        ToastUtils.showLayoutToast(R.layout.toast_class_comment)
        block()
    }.onError {
        ToastUtils.showMessage("点赞失败")
    }
}
