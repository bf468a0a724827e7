/*
 * Shows a list that mixes question-title rows with student answer rows, where each answer is
 * either an image or an audio clip, and lets Glide preload images ahead of scrolling. Binding and
 * preloading both call buildRequestBuilder, so both use the same URL for an image. Resource type 2
 * or 8 shows an image, type 3 or 9 shows an audio player, and any other type hides both views.
 * Title rows only set the question name.
 */
package com.brasavia.pptAssistant.homework.correction.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.ApiUrls
import com.brasavia.pptAssistant.R
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkHistoryTitleEntity
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.widget.AudioPlayView

class HomeWorkHistoryReviseAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity,
        BaseViewHolder>(data), ListPreloader.PreloadModelProvider<MultiItemEntity> {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_RESOURCE = 1
    }

    /**
     * Only resource items get a request, and titles return null so the preloader skips them. The
     * correctTimeStamp is appended as a query string, so a changed timestamp gives Glide a
     * different URL and it does not reuse the older cached image.
     */
    private fun buildRequestBuilder(item: MultiItemEntity): RequestBuilder<Drawable>? {
        return when (item.itemType) {
            TYPE_RESOURCE -> {
                val entity = item as HomeWorkStudentResourceEntity
                Glide.with(mContext)
                    .load(ApiUrls.toFileUrl(entity.url) + "?" + entity.correctTimeStamp)
            }
            else -> null
        }
    }

    /**
     * Preloads only the item at the given position, and returns nothing for the last one. For
     * example, with 5 items and position 4, toPosition is 5, so the list is empty.
     */
    override fun getPreloadItems(position: Int): List<MultiItemEntity> {
        val toPosition = position + 1
        return if (toPosition >= data.size) {
            emptyList()
        } else {
            data.subList(position, toPosition)
        }
    }

    override fun getPreloadRequestBuilder(item: MultiItemEntity): RequestBuilder<Drawable>? {
        return buildRequestBuilder(item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_TITLE -> {
                val entity = item as HomeWorkHistoryTitleEntity
                helper.setText(R.id.tv_question_name, entity.title)
            }
            TYPE_RESOURCE -> {
                val entity = item as HomeWorkStudentResourceEntity

                // Visibility is set on every bind because views are recycled, so a row never keeps
                // the widget shown for an earlier resource type.
                helper.setVisible(R.id.img_stu_answer, entity.resType == 2 || entity.resType == 8)
                    .setVisible(R.id.hwap_play_view, entity.resType == 3 || entity.resType == 9)

                when {
                    entity.resType == 2 || entity.resType == 8 -> {
                        val imageView = helper.getView<ImageView>(R.id.img_stu_answer)
                        buildRequestBuilder(item)
                            ?.apply(GlideLoader.getRequestOptions())
                            ?.into(imageView)
                    }
                    entity.resType == 3 || entity.resType == 9 -> {
                        // The duration is multiplied by 1000 before setAudio gets it, so 5 becomes
                        // 5000.
                        helper.getView<AudioPlayView>(R.id.hwap_play_view).setAudio(ApiUrls.toFileUrl(entity.url),
                            entity.duration * 1000)
                    }
                }
            }
        }
    }

    /**
     * These view types must match the TYPE constants that convert switches on, or a row gets no
     * layout.
     */
    init {
        addItemType(TYPE_TITLE, R.layout.item_home_work_correction_question)
        addItemType(TYPE_RESOURCE, R.layout.item_home_work_history_revise)
    }
}
