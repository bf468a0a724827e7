/*
 * Holds the page list and the detail index. selectedIndex and currentPosition return the very same
 * currentIndex, so a write through any of the three reaches the same observers.
 */
package com.brasavia.pptAssistant.compare.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.view.graffiti2.PageModel

/**
 * 对比页共享的状态：所有图片页，以及详情页当前显示的下标（列表点选、单图直入都写它）
 */
class CompareViewModel : ViewModel() {
    val pageList = MutableLiveData<List<PageModel>>()

    val currentIndex = MutableLiveData<Int>()

    /** 列表页点选的图片 */
    val selectedIndex get() = currentIndex

    /** 只有一张图时直接显示的图片 */
    val currentPosition get() = currentIndex
}
