/*
 * Runs one quick-answer round from a QuickDialog: when getAnswer is empty, it uploads on the IO
 * dispatcher before the round starts. It then resets and announces the round and collects student
 * submissions for five seconds. Finally it closes the question, shows the results and saves a
 * report.
 */
package com.brasavia.launcher.theinteraction.quick

import com.brasavia.common.report.model.PointWork
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.view.CommonLoadView
import com.brasavia.launcher.theinteraction.TeaInteractionActivity
import com.brasavia.launcher.theinteraction.helper.StuSubmitHelper
import com.brasavia.launcher.theinteraction.utils.BeepSound
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** 抢答：必要时先上传，5 秒后收集结果、刷新界面并上报 */
internal suspend fun QuickDialog.quickSubmit() {
    if (getAnswer(this).isEmpty()) {
        val loading = CommonLoadView.createForApp("上传中...")
        // The upload runs on IO, but applyUploadResult and dismiss run back in the caller's
        // context, after the upload finishes.
        val result = withContext(Dispatchers.IO) { uploadQuickAnswer(this@quickSubmit) }
        applyUploadResult(this, result)
        loading.dismiss()
    }

    BeepSound.play(viewLifecycleOwner, R.raw.quick)

    resetQuick(this)
    ConnectManager.getInstance().sendSaveQuick(saveQuickId(this))
    // Listening starts before the 5000 ms delay, so getTopSubmits reads what arrived in that
    // window.
    StuSubmitHelper.startListening(quickId(this))

    delay(5000)
    ConnectManager.getInstance().sendCloseQuestion(quickId(this))

    val submits = StuSubmitHelper.getTopSubmits()
    if (submits.isEmpty()) {
        showEmptyState(this)
    } else {
        showSubmits(this, submits)
    }

    // 快问结果上报
    val workId = quickId(this)
    val data = PointWork.TeacherContent().apply {
        send_class = arguments?.getString(TeaInteractionActivity.KEY_CLASS_ID).orEmpty()
        // The join count covers every entry in submitData, while quick_result lists only the top
        // submits.
        join_quick_num = StuSubmitHelper.submitData.size
        quick_result = submits.map { bean ->
            PointWork.Student(bean.userid, StringUtils.urlDecode(bean.username))
        }
    }
    PointWork.save("0159", workId, data)
}
