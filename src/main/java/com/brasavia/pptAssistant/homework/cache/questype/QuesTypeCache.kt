/*
 * Keeps a per-user list of question types for each homework type code as JSON in a key-value
 * store, and refreshes those lists from the server. refreshQuesTypes picks the codes that school
 * settings enable, fetches each one and stores the reply through saveQuesTypes. findQuesType reads
 * the stored list back, so lookups see only what the last successful refresh saved.
 */
package com.brasavia.pptAssistant.homework.cache.questype

import androidx.lifecycle.LifecycleOwner
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.pptAssistant.homework.create.questype.bean.QuesTypeBean
import com.brasavia.pptAssistant.homework.create.questype.response.QuesTypeResponse
import com.brasavia.pptAssistant.homework.cache.question.TikuQuestionHelper
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import com.rxjava.rxlife.life
import io.reactivex.Observable

object QuesTypeCache {

    /**
     * The store name includes the current user id, so each user's lists stay apart. It is rebuilt
     * on every call, so a different session user reads a different store.
     */
    private fun cacheKey(): String = "HOME_WORK_QUES_TYPE_${UserSession.getUserId()}"

    private fun getCachedQuesTypes(hwTypeCode: String): List<QuesTypeBean> {
        val json = KeyValueStore.getInstance(cacheKey()).getString(hwTypeCode)
        // A null parse result becomes an empty list, so findQuesType returns null instead of
        // failing.
        return GsonUtil.fromJsonList(json, QuesTypeBean::class.java) ?: emptyList()
    }

    private fun fetchQuesTypes(hwTypeCode: String): Observable<QuesTypeResponse> {
        // The subject id is taken from the session at request time, so stored lists follow the
        // subject that was active during the refresh.
        return HttpOkGoHelper.get(ApiUrls.getQueTypeListBySubId())
            .addParam("subId", UserSession.getSubjectId())
            .addParam("hwTypeCode", hwTypeCode)
            .toObservable(QuesTypeResponse::class.java)
    }

    fun findQuesType(hwTypeCode: String, queTypeId: Int): QuesTypeBean? {
        return getCachedQuesTypes(hwTypeCode).firstOrNull { it.queTypeId == queTypeId }
    }

    fun saveQuesTypes(hwTypeCode: String, saveBean: List<QuesTypeBean>) {
        KeyValueStore.getInstance(cacheKey()).put(hwTypeCode, GsonUtil.toJson(saveBean))
    }

    fun refreshQuesTypes(owner: LifecycleOwner) {
        // filterValues keeps only the enabled codes. For example, with only feature 009 on, the
        // map becomes {"104"=true} and one request is sent. Code "105" also needs a teacher user.
        val supportedTypes = mapOf(
            "105" to ((SchoolSettingHelper.isFeature027Enabled() || SchoolSettingHelper.isFeature031Enabled()) && TikuQuestionHelper.isTeacherUser()),
            "104" to SchoolSettingHelper.isFeature009Enabled(),
            "108" to SchoolSettingHelper.isFeature034Enabled()
        ).filterValues { it }

        // Each code gets its own request tied to the owner's lifecycle, so one failing code does
        // not stop the others.
        supportedTypes.forEach { (hwTypeCode, _) ->
            fetchQuesTypes(hwTypeCode)
                .life(owner)
                // failures are ignored, the cached types stay as they were
                .subscribe({ response -> saveQuesTypes(hwTypeCode, response.data) }, { })
        }
    }
}
