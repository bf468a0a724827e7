/*
 * Shows a history list that mixes question title rows with student resource rows. Resource rows
 * with resType 2 or 8 load an image through Glide, and those with resType 3 or 9 fill an audio
 * player. The adapter is also Glide's preload model provider. Binding and preloading share
 * buildImageRequest, so a preloaded request uses the same URL as the one later displayed.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HomeWorkHistoryTitleEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.widget.AudioPlayView

class HomeWorkHistoryReviseAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data),
    ListPreloader.PreloadModelProvider<MultiItemEntity> {
    /**
     * Each item's itemType must be one of these values, because convert picks a layout and a cast
     * from it.
     */
    companion object {
        const val TYPE_QUESTION = 0
        const val TYPE_RESOURCE = 1
    }

    init {
        addItemType(TYPE_QUESTION, R.layout.item_home_work_correction_question)
        addItemType(TYPE_RESOURCE, R.layout.item_home_work_history_revise)

    }

    /**
     * The casts throw ClassCastException if an item reports a type that does not match its class.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_QUESTION -> {
                item as HomeWorkHistoryTitleEntity
                helper.setText(R.id.tv_question_name, item.title)
            }
            TYPE_RESOURCE -> {
                item as HomeWorkStudentResourceEntity
                // Any other resType leaves both the image view and the player invisible and loads
                // nothing.
                helper.setVisible(
                    R.id.img_stu_answer,
                    item.resType == 2 ||
                            item.resType == 8
                )
                    .setVisible(
                        R.id.hwap_play_view,
                        item.resType == 3 ||
                                item.resType == 9
                    )
                when {
                    item.resType == 2 || item.resType == 8 -> {
                        val imgStuAnswer = helper.getView<ImageView>(R.id.img_stu_answer)
                        // buildImageRequest returns null only for question rows, so here it always
                        // yields a request.
                        buildImageRequest(item)?.apply(
                            GlideLoader.getPlaceholderOptions()
                        )?.into(imgStuAnswer)
                    }
                    item.resType == 3 || item.resType == 9 -> {
                        // The duration is scaled by 1000 before it is passed to the player, so 12
                        // becomes 12000.
                        helper.getView<AudioPlayView>(R.id.hwap_play_view).setAudioInfo(
                            ApiUrls.toIclassFileUrl(item.url),
                            item.duration * 1000
                        )
                    }
                }
            }
        }
    }

    override fun getPreloadRequestBuilder(
        item: MultiItemEntity
    ): RequestBuilder<Drawable>? {
        return buildImageRequest(item)
    }

    private fun buildImageRequest(item: MultiItemEntity): RequestBuilder<Drawable>? {
        // A null builder makes Glide's preloader skip the item, so question rows are never
        // preloaded.
        if (item.itemType != TYPE_RESOURCE) return null
        item as HomeWorkStudentResourceEntity
        val requestBuilder = Glide.with(mContext)
            .load("${ApiUrls.toIclassFileUrl(item.url)}?${item.correctTimeStamp}")
        return requestBuilder
    }

    /**
     * Returns a one-item view at the position. With 5 items, positions 0 to 3 each give their own
     * item, and position 4 gives an empty list.
     */
    override fun getPreloadItems(position: Int): List<MultiItemEntity> {
        return if (position + 1 >= mData.size) {
            emptyList()
        } else {
            mData.subList(position, position + 1)
        }
    }
}
