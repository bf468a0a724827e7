/*
 * Rows count as the same when their ids match; whether content changed is left to HomeWorkLesson's
 * equals, so that method decides which fields trigger a rebind.
 */
package com.brasavia.pptAssistant.microlesson.browse.adapter.diff

import com.brasavia.common.data.entities.HomeWorkLesson
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

/**
 * 上传列表的差异比较：同一 id 为同一项，进度与状态不变则无需重绑
 */
class DiffLessonCallBack(list: List<HomeWorkLesson>) : BaseQuickDiffCallback<HomeWorkLesson>(list) {
    override fun areItemsTheSame(oldItem: HomeWorkLesson, newItem: HomeWorkLesson) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: HomeWorkLesson, newItem: HomeWorkLesson) = oldItem == newItem
}
