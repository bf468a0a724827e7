/*
 * Binds a mixed list of question headers (type 1) and student answer resources (type 2) for
 * homework correction, and also serves Glide's list preloader. For answer rows, convert shows
 * either an image or an audio player, a score mark, and, only on a student's last resource, either
 * grading buttons or a revise/review panel chosen by correctType. Image requests come from
 * buildRequestBuilder, which both binding and preloading use, so the two requests share the same
 * model and signature. switchFuncExpand lets callers toggle a view inside a row that is already
 * bound.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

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
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.common.utils.kotlinx.reverseVisibility
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.brasavia.pptAssistant.widget.AudioPlayView

class HwCorrectItemAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), ListPreloader.PreloadModelProvider<MultiItemEntity> {

    /**
     * Type codes 1 and 2 must match each entity's itemType, because convert and
     * buildRequestBuilder branch on the same numbers.
     */
    init {
        //题目类型
        addItemType(1, R.layout.item_home_work_correction_question)
        //学生作答类型
        addItemType(2, R.layout.item_home_work_correction_entity)
    }

    override fun getPreloadItems(position: Int): List<MultiItemEntity> {
        // Offers at most the single item at position for preloading. With 5 items, position 2
        // yields subList(2, 3), while position 4 gives endP 5 and returns an empty list.
        val endP = position + 1
        if (endP >= mData.size) {
            return emptyList()
        }
        return mData.subList(position, endP)

    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val itemView = helper.itemView
        // Tags the row view with its view type (1 or 2), so the type can be read from the View
        // alone.
        itemView.tag = helper.itemViewType
        when (helper.itemViewType) {
            1 -> {
                // The cast throws if a type 1 item is not a HwCorrectWorkQuesEntity; the type 2
                // branch casts the same way.
                item as HwCorrectWorkQuesEntity
                helper.setText(R.id.tv_question_name, item.title)
            }
            2 -> {
                item as HwCorrectWorkItemEntity
                val stuEntity = item.student
                val resEntity = item.res
                // Only image resources get an index suffix. The first of three images (position 0,
                // resCount 3) appends "   1/3" after the display name.
                val countText = if (resEntity.isImage) "   ${item.position + 1}/${stuEntity.resCount}" else ""
                helper.setText(R.id.tv_student_name_count, "${stuEntity.displayName}$countText")
                        .setVisible(R.id.img_stu_answer, resEntity.isImage)
                        .setVisible(R.id.hwap_play_view, resEntity.isAudio)

                if (resEntity.isImage) {
                    helper.getView<ImageView>(R.id.img_stu_answer).let { imageView ->
                        (buildRequestBuilder(item))?.apply(GlideLoader.getPlaceholderOptions())?.into(imageView)
                    }
                } else if (resEntity.isAudio) {
                    // Audio gets the full file URL from ApiUrls and the duration multiplied by
                    // 1000.
                    helper.getView<AudioPlayView>(R.id.hwap_play_view)?.setAudioInfo(ApiUrls.toFileUrl(resEntity.source), resEntity.duration * 1000)
                }

                // The mark icon shows only for corrected work whose correctType is not 3, and
                // never when isPhotoAnswer() is true.
                if (stuEntity.isCorrected && stuEntity.correctType != 3) {
                    // setGone shows the view when its flag is true, so the mark is hidden in
                    // photo-answer mode.
                    helper.setGone(R.id.img_mark_view, !HomeWorkCache.isPhotoAnswer())
                } else {
                    helper.setGone(R.id.img_mark_view, false)
                }

                if (stuEntity.isCorrected) {
                    val iconWh72 = when {
                        // Conditions are checked in order: a score equal to the question total
                        // wins even when that total is "0". Only after that does an exact "0" mean
                        // wrong, and any other score gets the half-right icon.
                        StringUtils.isEqual(stuEntity.stuScores, stuEntity.question.totalScore) -> R.mipmap.report_pigai_dui72//正确
                        StringUtils.isEqual(stuEntity.stuScores, "0") -> R.mipmap.report_pigai_cuo72//错误
                        else -> R.mipmap.report_pigai_bandui72//半对
                    }
                    helper.setImageResource(R.id.img_mark_view, iconWh72)
                }

                // Grading buttons appear only on a student's last resource (position == resCount -
                // 1), never for correctType 3 or in photo-answer mode. The right/half/wrong group
                // shows only while the work is still uncorrected.
                helper.getView<ConstraintLayout>(R.id.ct_tool_bar).let { ctToolBar ->
                    if (stuEntity.correctType != 3 && item.position == stuEntity.resCount - 1 && !HomeWorkCache.isPhotoAnswer()) {
                        ctToolBar.visibility = View.VISIBLE
                        helper.setGone(R.id.group_function, !stuEntity.isCorrected)
                                .addOnClickListener(R.id.img_right)//正确
                                .addOnClickListener(R.id.img_half_pair)//半对
                                .addOnClickListener(R.id.img_wrong)//错误
                                .addOnClickListener(R.id.tv_correct)//批改
                    } else {
                        ctToolBar.visibility = View.GONE
                    }
                }

                // For correctType 3 the review panel takes the place of the grading bar, again
                // only on the last resource. Its tool group stays visible only while
                // againReviseState is 0.
                helper.getView<ConstraintLayout>(R.id.ct_tool_review).let { ctToolApply ->

                    if (stuEntity.correctType == 3 && item.position == stuEntity.resCount - 1) {
                        ctToolApply.visibility = View.VISIBLE
                        helper.setGone(R.id.group_tool, stuEntity.againReviseState == 0)
                        helper.addOnClickListener(R.id.tv_tool_revise)//重新订正
                                .addOnClickListener(R.id.tv_tool_review)//继续批阅
                                .addOnClickListener(R.id.tv_tool_eligibility)//资格审核通过
                    } else {
                        ctToolApply.visibility = View.GONE
                    }
                }
                // The revise stamp shows for correctType 3 once againReviseState is non-zero.
                // States 1 and 2 set their own icons; other non-zero states show the view without
                // setting an image here.
                helper.setGone(R.id.img_revise_view, stuEntity.correctType == 3 && stuEntity.againReviseState != 0)
                if (stuEntity.correctType == 3 && stuEntity.againReviseState != 0) {
                    if (stuEntity.againReviseState == 1) {
                        helper.setImageResource(R.id.img_revise_view, R.mipmap.icon_hege)//合格
                    } else if (stuEntity.againReviseState == 2) {
                        helper.setImageResource(R.id.img_revise_view, R.mipmap.icon_chongding)//重订
                    }
                }

            }
        }

    }

    /**
     * Preloading reuses the same builder that binding passes to into(), so preload and display
     * requests share model and signature.
     */
    override fun getPreloadRequestBuilder(multiItemEntity: MultiItemEntity): RequestBuilder<Drawable>? {
        return buildRequestBuilder(multiItemEntity)
    }

    private fun buildRequestBuilder(multiItemEntity: MultiItemEntity): RequestBuilder<Drawable>? {
        // Header rows have nothing to load. Returning null makes the preloader skip them, and
        // convert's safe call skips into().
        if (multiItemEntity.itemType != 2) {
            return null
        }
        val entity = multiItemEntity as HwCorrectWorkItemEntity
        // Builds a request for every type 2 item, image or audio. The signature ties the cache
        // entry to glideKey() rather than to the path alone.
        return Glide.with(mContext)
                .load(entity.res.realPath())
                .signature(ObjectKey(entity.res.glideKey()))
    }

    /**
     * Flips the visibility of viewId inside the row at position. Does nothing when that row is not
     * laid out and getViewByPosition returns null.
     */
    fun switchFuncExpand(position: Int, @IdRes viewId: Int) {
        getViewByPosition(position, viewId)?.reverseVisibility()
    }

}
