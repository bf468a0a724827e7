/*
 * Shows a grid of photo paths, each loaded into its item image. The list is copied into a mutable
 * list, so items can be removed from the adapter.
 */
package com.brasavia.pptAssistant.camera.adapter

import android.widget.ImageView
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 拍照讲解底部的已拍图片，点删除按钮移除一张
 */
class PhotoAdapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic, list.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: String) {
        GlideLoader.loadUrl(helper.getView<ImageView>(R.id.iv_content), item)
        // The delete icon's clicks go to the adapter's item-child-click listener, where the host
        // removes the item.
        helper.addOnClickListener(R.id.iv_item_delete)
    }
}
