/*
 * Keeps one shared micro-lesson recording session as a lazily created singleton, holding the
 * current page index and the page list, which reset returns to a single white page.
 */
package com.brasavia.pptAssistant.resourcelib.record

import android.graphics.Color
import com.brasavia.common.view.graffiti2.PageModel

/**
 *  Describe：微课录制控制类
 */
class MicroRecordController private constructor() {
    /**
     * 当前页
     */
    var position: Int = 0
  /**
   * 页面数据列表
   */
  val mPageModels: MutableList<PageModel> = mutableListOf<PageModel>()
  
  /**
   * Running reset here means the list starts with one page, so position 0 is valid from the start.
   */
  init {
    reset()
  }
  
  /**
   * 初始化
   */
  fun reset() {
    position = 0
    mPageModels.clear()
    mPageModels.add(
      PageModel(Color.parseColor("#ffffff"))
    )
  }

  companion object {
    /**
     * Kotlin's default lazy is synchronized, so one instance is created even on concurrent first
     * access.
     */
    val instance: MicroRecordController by lazy { MicroRecordController() }
  }
}
