/*
 * Three LiveData flags, one per sortable column; only score starts descending, the others start
 * ascending.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 成绩分析中学生列表的排序方向，true 为降序；默认按分数从高到低
 */
class HwGradeAnalysisVM : ViewModel() {
    val sortName = MutableLiveData(false)
    val sortScore = MutableLiveData(true)
    val sortTime = MutableLiveData(false)
}
