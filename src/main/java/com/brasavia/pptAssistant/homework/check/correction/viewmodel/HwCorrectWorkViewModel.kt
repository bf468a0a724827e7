/*
 * Shares the work id, the class list fetched for it and the class being corrected, using LiveData.
 * initHwId must run before any load, because every request posts hwId along with the user id.
 * loadClassList posts an empty list on failure. refreshClass refetches and reselects by id without
 * touching classList; it leaves currentClass unchanged on failure and sets it to null when the id
 * is no longer present.
 */
package com.brasavia.pptAssistant.homework.check.correction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.rxLifeScope
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 批改主页面与各批改列表共享：作业的班级列表与当前批改的班级
 */
class HwCorrectWorkViewModel : ViewModel() {
    private var hwId = ""

    val classList = MutableLiveData<List<HwCorrectClassEntity>>()

    // 为空表示没有可批改的班级
    val currentClass = MutableLiveData<HwCorrectClassEntity?>()

    fun initHwId(hwId: String) {
        this.hwId = hwId
    }

    fun loadClassList() {
        rxLifeScope.launch({
            classList.value = requestClassList()
        }, {
            ToastUtils.showMessage(it.message)
            classList.value = emptyList()
        })
    }

    fun selectClass(classId: String) {
        // Searches only the last loaded list, so the result is null if the list has not arrived
        // yet or lacks the id.
        currentClass.value = classList.value?.find { it.classid == classId }
    }

    /**
     * 重新获取班级（待批改人数与题目可能已变），并重新选中 [classId]
     */
    fun refreshClass(classId: String?) {
        rxLifeScope.launch({
            currentClass.value = requestClassList().find { it.classid == classId }
        }, {
            ToastUtils.showMessage(it.message)
        })
    }

    private suspend fun requestClassList(): List<HwCorrectClassEntity> =
        RxHttp.postForm(ApiUrls.getQuesCorrectOrReviseList())
            .add("workId", hwId)
            .add("userId", UserSession.getUserId())
            .toParser(object : ResponseParser<List<HwCorrectClassEntity>>() {})
            .await()
}
