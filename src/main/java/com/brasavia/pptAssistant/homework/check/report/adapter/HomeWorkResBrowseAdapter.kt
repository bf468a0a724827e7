/*
 * Binds resource rows that show either an image or an audio player, chosen by the numeric resType.
 * Types 2 and 8 load item.path through Glide with rotation and rounded corners. Types 3 and 9
 * configure an AudioPlayView with the path and a scaled duration. Any other type hides both views.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.glide.RotateTransformation
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResBrowseEntity
import com.brasavia.pptAssistant.widget.AudioPlayView

class HomeWorkResBrowseAdapter : BaseQuickAdapter<HomeWorkResBrowseEntity, BaseViewHolder>(R.layout.item_home_work_res_browse) {

    companion object {
        const val DEFAULT_ANGLE = 90f
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkResBrowseEntity) {
        // resType 2/8: image, 3/9: audio
        helper.setGone(R.id.img_browse, item.resType == 2 || item.resType == 8)
            .setGone(R.id.audio_play_view, item.resType == 3 || item.resType == 9)
        when {
            // Each branch sets both visibilities explicitly, because a recycled holder may still
            // carry the visibility of a different resource type.
            item.resType == 2 || item.resType == 8 -> {
                helper.setGone(R.id.img_browse, true).setGone(R.id.audio_play_view, false)
                val imgView = helper.getView<ImageView>(R.id.img_browse)
                // MultiTransformation applies its transformations in order, so the bitmap is
                // rotated by item.rotate first and then rounded by dp_4. bg_loading shows while
                // the load runs, and bg_failed shows if it fails.
                Glide.with(mContext)
                    .load(item.path)
                    .apply(
                        RequestOptions().placeholder(R.mipmap.bg_loading)
                            .error(R.mipmap.bg_failed)
                            .transform(
                                MultiTransformation(
                                    RotateTransformation(item.rotate),
                                    RoundedCorners(
                                        CommonUtils.dimenToPixelSize(R.dimen.dp_4)
                                    )
                                )
                            )
                    ).into(imgView)
            }
            item.resType == 3 || item.resType == 9 -> {
                helper.setGone(R.id.img_browse, false).setGone(R.id.audio_play_view, true)
                val audioPlayView = helper.getView<AudioPlayView>(R.id.audio_play_view)
                audioPlayView.setBackgroundResource(R.drawable.background_stu_answer_gray)
                // The duration is multiplied by 1000 before it is passed on, so a duration of 12
                // becomes 12000.
                audioPlayView.setAudioInfo(item.path, item.duration * 1000)
            }
            else -> {
                // Unrecognised types leave the row with neither the image nor the player visible.
                helper.setGone(R.id.img_browse, false).setGone(R.id.audio_play_view, false)
            }
        }
    }
}
