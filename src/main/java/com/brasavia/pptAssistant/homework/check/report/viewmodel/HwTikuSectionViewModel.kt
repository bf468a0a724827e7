/*
 * Restores a question list from the VIEW_MODEL key-value store as JSON once, when the view model
 * is built. saveSections in the companion writes that list, so an instance built earlier does not
 * see later saves.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.pptAssistant.homework.check.report.section.QuestionWrapper

/**
 * 可添加到题库列享
 */
class HwTikuSectionViewModel : ViewModel() {
    //section list
    private val data: MutableLiveData<List<QuestionWrapper>> = MutableLiveData(
        GsonUtil.fromJsonList(
            KeyValueStore.getStore("VIEW_MODEL").getString(SECTION_NAME),
            QuestionWrapper::class.java
        ) ?: emptyList()
    )

    companion object {
        const val SECTION_NAME = "HomeWorkTiKuSection"

        // Replaces any JSON stored under SECTION_NAME, and can be called without a view model
        // instance.
        fun saveSections(data: List<QuestionWrapper>) {
            KeyValueStore.getStore("VIEW_MODEL").put(SECTION_NAME, GsonUtil.toJson(data))
        }
    }

    fun getCount() = data.value?.size ?: 0

    fun getItem(position: Int): QuestionWrapper? {
        // getOrNull yields null for a bad index; position 5 on a 3-item list returns null.
        return data.value?.getOrNull(position)
    }
}
