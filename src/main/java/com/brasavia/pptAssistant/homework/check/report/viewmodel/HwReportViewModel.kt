/*
 * Fetches the classes linked to one homework and publishes them through classEntityList for
 * observers. The aggregate all-classes entry is removed before publishing.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.rxLifeScope

import com.brasavia.common.api.ApiUrls
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity

import rxhttp.RxHttp
import rxhttp.retry
import rxhttp.toParser

class HwReportViewModel : ViewModel() {
    //当前选择班级
    var classEntity = MutableLiveData<HomeWorkClassEntity>()

    //班级列表,不含:全部班级
    val classEntityList = MutableLiveData<List<HomeWorkClassEntity>>()

    fun getClassList(hwId: String) {
        // The second lambda is the error handler, so a failed request still posts a value.
        rxLifeScope.launch({
            val classList = RxHttp.postForm(ApiUrls.getClassListByWorkId())
                    .add("workId", hwId)
                    .toParser(ClassListType())
                    .retry(2, 100L)
                    .await()
            val newlist = classList.filter { c ->
                c.class_name != "全部班级"
            }
            classEntityList.postValue(newlist)
        }, {
            // Observers get an empty list on failure, so an empty list can mean either an error or
            // no classes.
            classEntityList.postValue(emptyList())
        })
    }
}
