package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.R
import com.effective.android.panel.interfaces.ContentScrollMeasurerBuilder

/**
 * 面板滚动适配。
 */
fun MessageChatFragment.contentScrollConfig(): (ContentScrollMeasurerBuilder) -> Unit = {
    // 默认滚动距离减去偏移量
    it.getScrollDistance { v -> v - mScrollOffset }
    // 设置内容部分View
    it.getScrollViewId { R.id.mRecyclerView }
}
