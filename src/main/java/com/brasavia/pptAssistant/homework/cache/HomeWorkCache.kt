/*
 * Stores homework selections as JSON in a key-value store named after the current user id: a
 * custom cache model, a HomeWorkBean and a list of questions. Each key joins a fixed prefix with a
 * list source. For homework and question lists it also adds a question type and subject, so each
 * source and subject keeps its own selection per type. The current source and subject are stored
 * values that are read on every call. Call setCurrentListSource and setCurrentSubject first, or
 * the save and get methods that take no source will address another slot. When a question list is
 * read, the question type picks the model class used to parse it.
 */
package com.brasavia.pptAssistant.homework.cache

import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.create.custom.bean.LocalCacheModel
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.cache.question.JyeooTypeChecker
import com.brasavia.pptAssistant.homework.cache.question.QuestionTypeHelper
import com.brasavia.pptAssistant.homework.cache.question.SpecialQuesTypeHelper
import com.brasavia.pptAssistant.homework.cache.question.TikuQuestionHelper
import com.brasavia.pptAssistant.homework.cache.question.Type104Helper
import com.brasavia.pptAssistant.homework.cache.question.YqTikuHtmlHelper
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

object HomeWorkCache {

    private const val selectedHomeWorkKey = "SELECTED_HOME_WORK"
    private const val selectedListKey = "SELECTED_LIST"
    private const val selectedCustomKey = "SELECTED_CUSTOM"

    private const val currentListSourceKey = "CURRENT_LIST_SOURCE"
    private const val currentSubjectKey = "CURRENT_SUBJECT"

    // Store scoped to the current user
    private val mStore: KeyValueStore
        get() = KeyValueStore.getInstance("HOME_WORK_${UserSession.getUserId()}")

    /**
     * Writes under the list source stored at this moment. getSelectedCustom finds the model again
     * only while that source stays unchanged.
     */
    fun saveSelectedCustom(custom: LocalCacheModel?) {
        saveSelectedCustomBySource(custom, currentListSource)
    }

    fun saveSelectedCustomBySource(model: LocalCacheModel?, listSource: String) {
        // A null model is passed to GsonUtil.toJson as it is. The key is the custom prefix plus
        // the source, e.g. SELECTED_CUSTOM_A for source A.
        model.run {
            mStore.put("${selectedCustomKey}_$listSource", GsonUtil.toJson(this))
        }
    }

    fun getSelectedCustom(): LocalCacheModel? {
        return GsonUtil.fromJson(
            mStore.getString("${selectedCustomKey}_$currentListSource"),
            LocalCacheModel::class.java
        )
    }

    fun saveSelectedHomeWork(quesType: String, homeWork: HomeWorkBean?) {
        saveSelectedHomeWorkBySource(currentListSource, quesType, currentSubject, homeWork)
    }

    fun saveSelectedHomeWorkBySource(
        listSource: String,
        quesType: String,
        subject: String,
        data: HomeWorkBean?
    ) {
        data.run {
            mStore.put("${selectedHomeWorkKey}_${listSource}_${quesType}_$subject", GsonUtil.toJson(this))
        }
    }

    /**
     * When nothing parses, a new empty HomeWorkBean is returned, so callers always receive a
     * non-null object.
     */
    fun getSelectedHomeWork(quesType: String): HomeWorkBean {
        val key = "${selectedHomeWorkKey}_${currentListSource}_${quesType}_$currentSubject"
        return GsonUtil.fromJson(mStore.getString(key), HomeWorkBean::class.java)
            ?: HomeWorkBean()
    }

    fun setCurrentListSource(listSource: String) {
        mStore.put(currentListSourceKey, listSource)
    }

    /**
     * Reads as an empty string when no source has been set. With no subject set either, a key then
     * has empty segments, e.g. SELECTED_LIST__104_.
     */
    private val currentListSource: String
        get() = mStore.getString(currentListSourceKey).orEmpty()

    fun setCurrentSubject(subject: String?) {
        mStore.put(currentSubjectKey, subject)
    }

    val currentSubject: String
        get() = mStore.getString(currentSubjectKey).orEmpty()

    fun saveSelectedQuesList(quesType: String, data: List<BaseTikuQuesModel>?) {
        saveSelectedList(currentListSource, quesType, currentSubject, data)
    }

    /**
     * Parses the cached list with the model class that matches the question source type.
     */
    @JvmStatic
    fun getSelectedQuesList(quesType: String): List<BaseTikuQuesModel> {
        val result = mutableListOf<BaseTikuQuesModel>()
        val key = "${selectedListKey}_${currentListSource}_${quesType}_$currentSubject"
        val str = mStore.getString(key)
        // Tries each model class in turn and keeps a result only when the type fits that class.
        // Types accepted by isJudgeAnswer, and 104, 105 and 110, use YQTikuQuesModel; 103 uses
        // JYTiKuQuesModel; 108 uses SubjectQuesModel. The string is parsed again before each type
        // check.
        var temp: List<BaseTikuQuesModel>? = GsonUtil.fromJsonList(str, YQTikuQuesModel::class.java)
        if (temp != null && (QuestionTypeHelper.isJudgeAnswer(quesType) || Type104Helper.isType104(quesType) || TikuQuestionHelper.isType105(quesType) || YqTikuHtmlHelper.isType110(quesType))) {
            result.addAll(temp)
            return result
        }
        temp = GsonUtil.fromJsonList(str, JYTiKuQuesModel::class.java)
        if (temp != null && JyeooTypeChecker.isType103(quesType)) {
            result.addAll(temp)
            return result
        }
        GsonUtil.fromJsonList(str, SubjectQuesModel::class.java)?.let {
            if (SpecialQuesTypeHelper.is108Type(quesType)) {
                result.addAll(it)
                return result
            }
        }
        // Any other type, or a string that parses to null, gives an empty list instead of null.
        return result
    }

    /**
     * Writes the whole list as one JSON string. It replaces any list already stored under the same
     * source, type and subject.
     */
    fun saveSelectedList(
        listSource: String,
        quesType: String,
        subject: String,
        data: List<BaseTikuQuesModel>?
    ) {
        mStore.put(
            "${selectedListKey}_${listSource}_${quesType}_$subject", GsonUtil.toJson(data)
        )
    }

    /**
     * Wipes only the store of the user logged in at call time. This also erases the current source
     * and subject.
     */
    fun clear() {
        mStore.clear()
    }
}
