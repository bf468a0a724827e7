package com.brasavia.pptAssistant.courseware.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether my cloud disk shows the chosen textbook's chapters (true) or its folders (false).
 */
class MineVM : ViewModel() {
    val showChapter = MutableLiveData(false)
}
