/*
 * Binds each HomeWorkLesson to an upload row, showing its title, a percentage bar and label, and
 * switching the bar, caption and retry button between in-progress and failed looks based on
 * uploadState.
 */
package com.brasavia.pptAssistant.microlesson.browse.adapter

import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.pptAssistant.R

class MicroUploadAdapter : BaseQuickAdapter<HomeWorkLesson, BaseViewHolder>(R.layout.item_mirco_upload) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkLesson) {
        // progress is a fraction scaled to the bar's max of 100 and truncated, so 0.456 shows as
        // 45%.
        val progress = (item.progress * 100).toInt()
        val isError = item.uploadState == "oss_fail" || item.uploadState == "http_fail"
        helper
            .setText(R.id.tv_work_title, item.title)
            .setProgress(R.id.progress_bar, progress, 100)
            .setText(R.id.tv_progress, "$progress%")
            .setGone(R.id.stv_retry, isError)
            .setText(R.id.tv_directions, if (isError) "上传失败" else "上传进度")
            .addOnClickListener(R.id.stv_retry)
        // Set on every bind in both branches, since recycled rows would otherwise keep the
        // previous item's drawable.
        helper.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
            mContext.resources.getDrawable(if (isError) R.drawable.background_micro_upload_error_progress_bar else R.drawable.background_micro_upload_ing_progress_bar)

    }

}
