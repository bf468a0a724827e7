/*
 * Reuses the resource-list row layout but hides its more, share, progress and push-state views on
 * every bind, so rows have no action buttons or status.
 */
package com.brasavia.pptAssistant.microlesson.record.adapter

import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 云盘里可插入微课的文件：图标、名称、大小、上传时间
 */
class MicroRecordPPTAdapter : BaseQuickAdapter<ResourceModel, BaseViewHolder>(R.layout.item_resource) {

    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        // Time uses TimeUtils.formatTime's default pattern, unlike ResourceAdapter, which passes
        // yyyy-MM-dd HH:mm.
        helper.setImageResource(R.id.iv_ResourceIcon, ResourceOpenHelper.getIconResId(item))
            .setText(R.id.tv_ResourceName, item.title)
            .setText(R.id.tv_Size, FileUtils.formatFileSize(item.size))
            .setText(R.id.tv_CreateTime, TimeUtils.formatTime(item.createTime))
            .setGone(R.id.iv_more, false)
            .setGone(R.id.iv_share, false)
            .setGone(R.id.mProgressBar, false)
            .setGone(R.id.tv_PushState, false)
    }
}
