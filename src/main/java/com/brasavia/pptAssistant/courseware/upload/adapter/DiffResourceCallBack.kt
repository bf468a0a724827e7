package com.brasavia.pptAssistant.courseware.upload.adapter

import com.brasavia.common.data.entities.LocalResource
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

/**
 * Rows are the same file when their paths are; a changed progress or state rebinds only the
 * progress views ("progress" payload).
 */
class DiffResourceCallBack(newList: List<LocalResource>) : BaseQuickDiffCallback<LocalResource>(newList) {
    override fun areItemsTheSame(oldItem: LocalResource, newItem: LocalResource) = oldItem.localPath == newItem.localPath

    override fun areContentsTheSame(oldItem: LocalResource, newItem: LocalResource) =
        oldItem.progress == newItem.progress && oldItem.uploadState == newItem.uploadState

    override fun getChangePayload(oldItem: LocalResource, newItem: LocalResource): Any = "progress"
}
