/*
 * Supplies the image picker with image loading and messages. Pictures are loaded by item path
 * through GlideLoader, and every tip, including the over-limit notice, is shown as a toast.
 */
package com.brasavia.pptAssistant.camera.presenter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.presenter.IPickerPresenter

/**
 * 图片选择器的显示与提示：缩略图由 Glide 加载，提示用 Toast
 */
class WeChatPresenter : IPickerPresenter {

    override fun displayImage(view: View, item: ImageItem, size: Int, isThumbnail: Boolean) {
        (view as? ImageView)?.let { GlideLoader.loadUrl(it, item.path) }
    }

    override fun tip(context: Context, msg: String) {
        ToastUtils.showMessage(msg)
    }

    override fun overMaxCountTip(context: Context, maxCount: Int) {
        // maxCount comes from the picker, for example nine for ImageSelector's album pick.
        ToastUtils.showMessage("最多选择${maxCount}张图片")
    }
}
