package com.brasavia.pptAssistant.courseware.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean

/**
 * The textbook and chapter chosen on the cloud disk, shared by the screens of one activity.
 */
class CourseWareVM : ViewModel() {
    val bookCache = MutableLiveData<ShareSchoolCacheBean>()

    fun getSchoolCache() = bookCache
}
