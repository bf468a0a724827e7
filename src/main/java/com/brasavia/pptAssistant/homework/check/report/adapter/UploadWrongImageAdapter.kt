/*
 * Loads each answer resource with GlideLoader from pathOrRealUrl into the row. The row's root view
 * must be an ImageView, because itemView is cast to it directly.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.ImageView
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.entity.HomeWorkAnswerResBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 上传对错作业中学生上传的作答图片
 */
class UploadWrongImageAdapter :
    BaseQuickAdapter<HomeWorkAnswerResBean, BaseViewHolder>(R.layout.item_upload_wrong_image) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkAnswerResBean) {
        GlideLoader.loadUrl(helper.itemView as ImageView, item.pathOrRealUrl)
    }
}
