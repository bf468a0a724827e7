/*
 * Read-only access to the current homework for the correction and report screens: every member
 * forwards to one HomeWorkCache call. refreshCorrectSetting refetches the teacher's settings and
 * writes each emitted bean into the cache in doOnNext, so the cache is updated before subscribers
 * receive it, and nothing is fetched until something subscribes.
 */
package com.brasavia.pptAssistant.homework

import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.response.CommonCacheSettingSaveBean
import io.reactivex.Observable

/**
 * 批改与报告页面共用的当前作业状态，取自 [HomeWorkCache]
 */
object HomeWorkGlobalVariable {

    fun getSentEntity(): HomeWorkSentEntity? = HomeWorkCache.getSentEntity()

    fun getHwTypeCode(): String = HomeWorkCache.getHwTypeCode()

    /**
     * 重新获取老师的批改设置（如打分方式）并保存
     */
    fun refreshCorrectSetting(): Observable<CommonCacheSettingSaveBean> =
        HomeWorkCache.fetchCommonCacheSetting().doOnNext { HomeWorkCache.saveCommonCacheSetting(it) }

    // 上传对错作业：答题分析中点题目查看做错的学生
    fun isWrongDetailsMode(): Boolean = HomeWorkCache.isUploadWrong()

    // 考试在考场交卷，没有可催的提交
    fun isExpediteDisabled(): Boolean = HomeWorkCache.isExam()

    // 统一报告跨几个班，催交只能按一份作业发
    fun isExpediteUnsupported(): Boolean = HomeWorkCache.isUnifiedReport()

    // 拍照作业只有一道题，批改列表不显示题目标题行
    fun isHideQuestionHeader(): Boolean = HomeWorkCache.isPhotoAnswer()
}
