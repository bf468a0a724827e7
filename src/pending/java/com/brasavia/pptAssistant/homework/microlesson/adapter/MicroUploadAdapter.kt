/*
 * Binds each uploading HomeWorkLesson to a list row showing its title, a percentage progress bar
 * and a status label. A row counts as failed when uploadState is "oss_fail" or "http_fail". A
 * failed row shows a retry control, whose clicks go to the adapter's child-click listener, and
 * uses an error-styled bar.
 */
package com.brasavia.pptAssistant.homework.microlesson.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.pptAssistant.R

class MicroUploadAdapter : BaseQuickAdapter<HomeWorkLesson, BaseViewHolder>(R.layout.item_mirco_upload) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkLesson) {
        // progress is treated as a fraction; 0.42 becomes 42, and toInt truncates, so 0.999 gives
        // 99.
        val progress = (item.progress * 100).toInt()
        // An OSS or HTTP failure both count as a failed upload
        val error = item.uploadState == "oss_fail" || item.uploadState == "http_fail"
        helper.setText(R.id.tv_work_title, item.title)
            .setProgress(R.id.progress_bar, progress, 100)
            .setText(R.id.tv_progress, "$progress%")
            .setGone(R.id.stv_retry, error)
            .setText(R.id.tv_directions, if (error) "上传失败" else "上传进度")
            .addOnClickListener(R.id.stv_retry)
        val progressBar = helper.getView<ProgressBar>(R.id.progress_bar)
        // Set on every bind in both branches so a recycled row does not keep the previous item's
        // error styling.
        progressBar.progressDrawable =
            mContext.resources.getDrawable(
                if (error) {
                    R.drawable.background_micro_upload_error_progress_bar
                } else {
                    R.drawable.background_micro_upload_ing_progress_bar
                }
            )
    }
}
