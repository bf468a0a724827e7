/*
 * Serves a list of sections that the companion's saveSections has written as JSON to a key-value
 * store, for a later instance to read.
 */
package com.brasavia.pptAssistant.homework.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.homework.report.section.HomeWorkTiKuSection

class HwTikuSectionViewModel : ViewModel() {

    /**
     * Read once at construction, so sections saved afterwards appear only in a new instance. A
     * null parse result gives an empty list.
     */
    private val sections = MutableLiveData(
        GsonUtil.jsonToList(
            KeyValueStore.getInstance("VIEW_MODEL")
                .getString(SECTION_KEY),
            HomeWorkTiKuSection::class.java
        ) ?: listOf()
    )

    fun getCount() = sections.value?.size ?: 0

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    fun getItem(position: Int) = sections.value?.getOrNull(position)

    companion object {
        const val SECTION_KEY = "HomeWorkTiKuSection"

        fun saveSections(data: List<HomeWorkTiKuSection>) {
            KeyValueStore.getInstance("VIEW_MODEL")
                .put(SECTION_KEY, GsonUtil.toJson(data))
        }
    }

}
