/*
 * Shows exactly one of the image view and the audio bar for each resource, chosen by isImage. Both
 * paths turn the stored url into a file url with ApiUrls.toIclassFileUrl. Images are loaded with
 * the entity's rotation, and the audio bar receives duration times 1000, so a duration of 12
 * becomes 12000.
 */
package com.brasavia.pptAssistant.homework.check.report.comment

import android.widget.ImageView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResCommentEntity
import com.brasavia.pptAssistant.widget.AudioPlayView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 每页一份资源：图片按 rotation 旋转显示，录音显示播放条
 */
class HomeWorkResCommentAdapter(data: List<HomeWorkResCommentEntity>) :
    BaseQuickAdapter<HomeWorkResCommentEntity, BaseViewHolder>(R.layout.item_home_work_res_comment, data) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkResCommentEntity) {
        helper.setGone(R.id.pv_res_image, item.isImage)
            .setGone(R.id.mAudioPlayView, !item.isImage)
        if (item.isImage) {
            GlideLoader.loadUrlRotated(helper.getView<ImageView>(R.id.pv_res_image), ApiUrls.toIclassFileUrl(item.url), item.rotation)
        } else {
            helper.getView<AudioPlayView>(R.id.mAudioPlayView).setAudioInfo(ApiUrls.toIclassFileUrl(item.url), item.duration * 1000)
        }
    }
}
