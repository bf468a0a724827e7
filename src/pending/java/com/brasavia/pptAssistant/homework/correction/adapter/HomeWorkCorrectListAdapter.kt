/*
 * Binds a mixed list of question headers and student answer entries, each entry showing an image
 * or an audio clip with score marks and action bars. Question rows only set a title; entry rows
 * drive image loading, marks and two toolbars, chosen by correctType. One Glide request builder
 * serves both binding and the list preloader, so both use the same cache signature. Toolbar clicks
 * are registered as child clicks for the owner to handle, and switchFuncExpand toggles a view
 * inside a bound row.
 */
package com.brasavia.pptAssistant.homework.correction.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.StringUtils
import com.brasavia.pptAssistant.R
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectQuestionEntity
import com.brasavia.pptAssistant.widget.AudioPlayView

class HomeWorkCorrectListAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data),
    ListPreloader.PreloadModelProvider<MultiItemEntity> {

    companion object {
        const val TYPE_QUESTION = 0
        const val TYPE_ENTITY = 1
    }

    init {
        addItemType(TYPE_QUESTION, R.layout.item_home_work_correction_question)
        addItemType(TYPE_ENTITY, R.layout.item_home_work_correction_entity)
    }

    /**
     * Returns only the item at position, and nothing for the last item: with 5 items, position 3
     * yields item 3 and position 4 yields an empty list.
     */
    override fun getPreloadItems(position: Int): List<MultiItemEntity> {
        if (position + 1 >= mData.size) {
            return emptyList()
        }
        return mData.subList(position, position + 1)
    }

    override fun getPreloadRequestBuilder(multiItemEntity: MultiItemEntity): RequestBuilder<Drawable>? {
        return buildImageRequest(multiItemEntity)
    }

    /**
     * Only entry rows get a request, and the ObjectKey signature puts glideKey() into the cache
     * key, so a new key forces a fresh load. Question rows return null, which leaves them without
     * a preload.
     */
    private fun buildImageRequest(item: MultiItemEntity): RequestBuilder<Drawable>? {
        return when (item.itemType) {
            TYPE_ENTITY -> {
                val entity = item as HomeWorkCorrectEntity
                Glide.with(mContext).load(entity.realPath())
                    .signature(ObjectKey(entity.glideKey()))
            }

            else -> {
                null
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The tag records the row type on the view itself.
        helper.itemView.tag = helper.itemViewType

        when (helper.itemViewType) {
            TYPE_QUESTION -> {
                val entity = item as HomeWorkCorrectQuestionEntity
                helper.setText(R.id.tv_question_name, entity.title)
            }

            TYPE_ENTITY -> {
                val entity = item as HomeWorkCorrectEntity

                // Image entries append their place in the set, for example "   2/3" for the second
                // of three resources.
                val countInfo = if (entity.isImage) {
                    "   " + entity.resNumber + "/" + entity.resCount
                } else {
                    ""
                }

                helper.setText(R.id.tv_student_name_count, "${entity.displayName}$countInfo")
                helper.setVisible(R.id.img_stu_answer, entity.isImage)
                    .setVisible(R.id.hwap_play_view, entity.isAudio)

                if (entity.isImage) {
                    val imageView = helper.getView<ImageView>(R.id.img_stu_answer)
                    buildImageRequest(item)?.apply(GlideLoader.defaultOptions())?.into(imageView)
                } else if (entity.isAudio) {
                    val audioView = helper.getView<AudioPlayView>(R.id.hwap_play_view)
                    // The duration is scaled by 1000 before it is passed on, so 12 becomes 12000.
                    audioView?.setAudioData(ApiUrls.toFileUrl(entity.source), entity.duration * 1000)
                }

                // setGone shows the mark only when the entry is corrected and correctType is not
                // 3. The icon below is set whenever the entry is corrected, even while it stays
                // hidden.
                helper.setGone(R.id.img_mark_view, entity.isCorrected && entity.correctType != 3)
                if (entity.isCorrected) {
                    helper.setImageResource(
                        R.id.img_mark_view,
                        when {
                            // With totalScore "10", a score of "10" picks report_pigai_dui72, "0"
                            // picks report_pigai_cuo72, and "5" falls to report_pigai_bandui72.
                            StringUtils.isEqual(entity.stuScores, entity.question.totalScore) -> R.mipmap.report_pigai_dui72
                            StringUtils.isEqual(entity.stuScores, "0") -> R.mipmap.report_pigai_cuo72
                            else -> R.mipmap.report_pigai_bandui72
                        }
                    )
                }

                val constraintLayout = helper.getView<ConstraintLayout>(R.id.ct_tool_bar)
                // The correction toolbar appears only on the last resource of a set (3/3, not
                // 1/3). Its buttons stay visible until the entry is corrected.
                if (entity.correctType != 3 && entity.resNumber == entity.resCount) {
                    constraintLayout.visibility = View.VISIBLE
                    helper.setGone(R.id.group_function, !entity.isCorrected)
                        .addOnClickListener(R.id.img_right)
                        .addOnClickListener(R.id.img_half_pair)
                        .addOnClickListener(R.id.img_wrong)
                        .addOnClickListener(R.id.tv_correct)

                } else {
                    constraintLayout.visibility = View.GONE
                }

                val constraintLayout2 = helper.getView<ConstraintLayout>(R.id.ct_tool_review)
                // The review toolbar is the counterpart for correctType 3 on the last resource.
                // Its tool group is shown only while againReviseState is 0.
                if (entity.correctType == 3 && entity.resNumber == entity.resCount) {
                    constraintLayout2.visibility = View.VISIBLE
                    helper.setGone(R.id.group_tool, entity.againReviseState == 0)
                        .addOnClickListener(R.id.tv_tool_revise)
                        .addOnClickListener(R.id.tv_tool_review)
                        .addOnClickListener(R.id.tv_tool_eligibility)
                } else {
                    constraintLayout2.visibility = View.GONE
                }
                // The revise badge appears once a correctType 3 entry has a nonzero
                // againReviseState: 1 shows icon_hege and 2 shows icon_chongding.
                var isShowRevise=entity.correctType == 3 && entity.againReviseState != 0
                helper.setGone(R.id.img_revise_view, isShowRevise)
                if (isShowRevise) {
                    if(entity.againReviseState==1){
                        helper.setImageResource(R.id.img_revise_view,R.mipmap.icon_hege)
                    }else if(entity.againReviseState==2){
                        helper.setImageResource(R.id.img_revise_view,R.mipmap.icon_chongding)
                    }
                }
            }
        }
    }

    /**
     * 展开或收起工具栏
     */
    fun switchFuncExpand(position: Int, @IdRes viewId: Int) {
        // Nothing happens if the row has no bound view. Any state other than VISIBLE, INVISIBLE
        // included, toggles to VISIBLE.
        getViewByPosition(position, viewId)?.let {
            it.visibility = if (it.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

}
