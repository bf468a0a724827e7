/*
 * Binds a list of answer resources, showing each one either as an image or as an audio player
 * depending on `resType`. Types 2 and 8 load the image from `path` with Glide, rotated by the
 * item's angle and given rounded corners. Types 3 and 9 give the audio view the same path and a
 * scaled duration, then refresh it. Any other type hides both views, so the row stays empty.
 */
package com.brasavia.pptAssistant.homework.report.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.DimenUtils
import com.brasavia.pptAssistant.R
import com.brasavia.common.utils.glide.RotateTransformation
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkResBrowseEntity
import com.brasavia.pptAssistant.widget.AudioPlayView

/**
 * @description 资源浏览
 */
class HomeWorkResBrowseAdapter : BaseQuickAdapter<HomeWorkResBrowseEntity, BaseViewHolder>(
    R.layout.item_home_work_res_browse
) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkResBrowseEntity) {
        // These calls set visibility up front, and each branch below sets the same two views again
        // for its case.
        helper.setGone(R.id.img_browse, item.resType == 2 || item.resType == 8)
            .setGone(R.id.audio_play_view, item.resType == 3 || item.resType == 9)
        when {
            item.resType == 2 || item.resType == 8 -> {
                helper.setGone(R.id.img_browse, true)
                    .setGone(R.id.audio_play_view, false)
                // The placeholder shows while the image loads and the error image shows if loading
                // fails. `MultiTransformation` applies the rotation first and then rounds the
                // corners of the rotated bitmap by the 4dp dimension.
                Glide.with(mContext)
                    .load(item.path)
                    .apply(
                        RequestOptions()
                            .placeholder(R.mipmap.bg_loading)
                            .error(R.mipmap.bg_failed)
                            .transform(
                                MultiTransformation(
                                    RotateTransformation(
                                        item.rotate
                                    ), RoundedCorners(
                                        DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_4)
                                    )
                                )
                            )
                    )
                    .into(helper.getView<ImageView>(R.id.img_browse))
            }
            item.resType == 3 || item.resType == 9 -> {
                helper.setGone(R.id.img_browse, false)
                    .setGone(R.id.audio_play_view, true)
                val playView = helper.getView<AudioPlayView>(R.id.audio_play_view)
                playView.setBackgroundResource(R.drawable.background_stu_answer_gray)
                // The duration is multiplied by 1000 before it reaches the view; for example, 5
                // becomes 5000.
                playView.setAudioSource(item.path, item.duration * 1000)
                // The view is refreshed after the new source is set because a recycled row may
                // still show the previous item's audio.
                playView.refresh()
            }
            else -> {
                // Hiding both views leaves an unknown type as a blank row rather than one showing
                // a recycled item's content.
                helper.setGone(R.id.img_browse, false)
                    .setGone(R.id.audio_play_view, false)
            }
        }
    }

    companion object {
        const val DEFAULT_ROTATE_ANGLE = 90.0f
    }
}
