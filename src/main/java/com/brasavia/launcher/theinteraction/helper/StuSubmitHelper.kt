/*
 * Records student submissions for the current work id in arrival order. startListening sets the id
 * and clears the list, and receiveSubmit parses JSON and appends only matching entries.
 * getTopSubmits returns the earliest three at most.
 */
package com.brasavia.launcher.theinteraction.helper

import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.launcher.theinteraction.analysis.model.StuSubmitBean

/**
 *  学生提交作业顺序
 */
object StuSubmitHelper {

    private const val tag = "StuSubmitHelper"
    private var workId: String = ""
    val submitData: ArrayList<StuSubmitBean> by lazy {
        ArrayList<StuSubmitBean>()
    }

    fun getTopSubmits(): List<StuSubmitBean> {
        // Returns a view of submitData, not a copy; with two entries it covers indices 0 until 2.
        return submitData.subList(0, 3.coerceAtMost(submitData.size))
    }

    fun startListening(workId: String) {
        this.workId = workId
        submitData.clear()
        LogUtils.log(tag, "开始监听 workId = $workId")
    }

    fun receiveSubmit(data: String) {
        val stuSubmitBean: StuSubmitBean? = GsonUtil.fromJson(data, StuSubmitBean::class.java)
        // A null parse result is skipped without logging.
        if (stuSubmitBean != null) {
            if (workId == stuSubmitBean.workid) {
                submitData.add(stuSubmitBean)
            } else {
                LogUtils.log(tag, "workId error: listenerWork = $workId ,workId = ${stuSubmitBean.workid}")
            }
        }
    }
}
