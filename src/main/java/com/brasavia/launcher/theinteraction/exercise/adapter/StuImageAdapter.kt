/*
 * Shows a student's answer images, each loaded at the rotation stored on its ImageInfo, so turning
 * an image only changes that item and rebinds it.
 */
package com.brasavia.launcher.theinteraction.exercise.adapter

import android.widget.ImageView
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.launcher.theinteraction.model.ImageInfo
import com.brasavia.pptAssistant.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 学生作答图片（一页一张），可逐张旋转
 */
class StuImageAdapter : BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.item_stu_image) {

    override fun convert(helper: BaseViewHolder, item: ImageInfo) {
        GlideLoader.loadUrlRotated(helper.getView<ImageView>(R.id.iv_image), item.image, item.rotation)
    }

    /** Turns the image at [position] a quarter turn clockwise. */
    fun rotateImage(position: Int) {
        val item = getItem(position) ?: return
        // Keeps the angle within 0 to 270: for example 270 + 90 = 360 wraps to 0.
        item.rotation = (item.rotation + 90) % 360
        // Rebinding this one item reloads it at the new angle. The angle lives on the item, so it
        // survives scrolling.
        notifyItemChanged(position)
    }
}
