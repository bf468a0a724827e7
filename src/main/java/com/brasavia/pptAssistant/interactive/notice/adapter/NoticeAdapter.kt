/*
 * Binds each notice to a list row showing the teacher, send time, read counts, text, images and
 * audio. Each optional block is shown only when the notice holds that kind of content. A listener
 * writes the text's expanded state back into the model, so a recycled row shows it the same way
 * when bound again. Tapping an image opens every image of that notice in a viewer, starting at the
 * tapped one.
 */
package com.brasavia.pptAssistant.interactive.notice.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.notice.model.NoticeModel
import com.brasavia.pptAssistant.widget.AudioPlayView
import com.brasavia.pptAssistant.widget.ExpandableTextView2
import com.jelly.mango.MultiplexImage
import com.jelly.mango.Mango
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.NineGridViewAdapter
import kotlin.math.min

class NoticeAdapter : BaseQuickAdapter<NoticeModel, BaseViewHolder>(R.layout.item_notice) {

    override fun convert(helper: BaseViewHolder, item: NoticeModel) {
        // The send time is cut to its first 16 characters, so a 19-character value loses its last
        // 3, and a shorter one is shown whole. The delete button and read count report taps
        // through the adapter's child-click callback.
        helper.setText(R.id.tv_teacher_name, item.teaName)
            .setText(R.id.stv_date, item.sendTime.substring(0, min(16, item.sendTime.length)))
            .setGone(R.id.stv_to_be_released, item.isToBeReleased)
            .addOnClickListener(R.id.stv_delete,R.id.tv_read_count)

        GlideLoader.loadUrl(helper.getView(R.id.iv_notice_avatar), ApiUrls.toIclassFileUrl(item.teaAvatar))

        // The read count is drawn in the theme colour at a larger bold size, between a smaller
        // label and a plain total.
        SpanUtils.with(helper.getView(R.id.tv_read_count))
            .append("已读   ")
            .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_12))
            .setForegroundColor(CommonUtils.getThemePrimaryColor(mContext))
            .append(item.readCount)
            .setForegroundColor(CommonUtils.getThemePrimaryColor(mContext))
            .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_17))
            .setBold()
            .append("  /")
            .append(item.isReadCount.toString())
            .create()


        // Here setGone shows the view when the flag is true and hides it otherwise. For example, a
        // notice with no images hides the grid.
        helper.setGone(R.id.ngv_image, item.contentModel.images.isNotEmpty())
            .setGone(R.id.mAudioPlayView, !TextUtils.isEmpty(item.contentModel.audioPath))
            .setGone(R.id.etv_content, !TextUtils.isEmpty(item.contentModel.content))

        // The stored isExpandable value sets the starting state. The listener then keeps it
        // current as the user expands or collapses the text.
        helper.getView<ExpandableTextView2>(R.id.etv_content).apply {
            setOriginalText(item.contentModel.content, item.isExpandable)
            setExpandChange(ExpandChangeListener(item))
        }

        (helper.getView<NineGridView>(R.id.ngv_image)).apply {
            setGridSpacing(8)
            setAdapter(CustomNineGridViewAdapter(mContext, buildImageInfos(item.contentModel.images)))
        }

        // The player is set up only when there is an audio path. The length is multiplied by 1000,
        // so a length of 5 is passed as 5000.
        if (!TextUtils.isEmpty(item.contentModel.audioPath)) {
            helper.getView<AudioPlayView>(R.id.mAudioPlayView).apply {
                setBackgroundResource(R.drawable.bg_notice_audio)
                setAudioInfo(
                    ApiUrls.toIclassFileUrl(item.contentModel.audioPath),
                    item.contentModel.audioLength * 1000
                )
            }
        }
    }

    /**
     * The same file URL is used for both the thumbnail and the full-size image.
     */
    private fun buildImageInfos(list: List<String>): List<ImageInfo> {
        return list.map { s ->
            val info = ImageInfo()
            info.bigImageUrl = ApiUrls.toIclassFileUrl(s)
            info.thumbnailUrl = ApiUrls.toIclassFileUrl(s)
            return@map info
        }
    }

    /**
     * Keeps the model in step with the view, since rows are recycled and rebuilt from the model.
     */
    private class ExpandChangeListener(private val model: NoticeModel) :
        ExpandableTextView2.OnExpandChangeListener {
        override fun onExpandChanged(expanded: Boolean) {
            model.isExpandable = expanded
        }
    }

    private class CustomNineGridViewAdapter(context: Context?, list: List<ImageInfo>?) :
        NineGridViewAdapter(context, list) {
        override fun generateImageView(context: Context): ImageView {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun onImageItemClick(
            context: Context,
            nineGridView: NineGridView,
            index: Int,
            imageInfo: List<ImageInfo>
        ) {
            super.onImageItemClick(context, nineGridView, index, imageInfo)
            // The viewer gets each image's full-size URL, in grid order, so the tapped index
            // selects the same picture in the viewer.
            val mMultiplexImageList = ArrayList<MultiplexImage>()
            imageInfo.forEach { info ->
                mMultiplexImageList.add(MultiplexImage(info.bigImageUrl, 1))
            }
            Mango.setImages(mMultiplexImageList)
            Mango.setPosition(index)
            Mango.setFullScreen(false)
            Mango.setDownloadEnable(true)
            Mango.setShowTitle(true)
            Mango.open(context)
        }
    }
}
