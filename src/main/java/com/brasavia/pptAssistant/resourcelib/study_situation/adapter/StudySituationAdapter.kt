/*
 * Renders an expandable list in which each StudySituationBean is a class header and its
 * StudentsBean items are the rows shown beneath it when expanded. convert picks the layout branch
 * by view type, so each entity's item type must be TYPE_HEADER or TYPE_BODY to match its class, or
 * the casts fail. Header taps call the base adapter's expand or collapse. Body rows show the
 * student's name, a formatted creation time, an avatar, and a study time produced by format unless
 * type equals the list fragment's hideStudyTimeType.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationListFragment
import com.brasavia.pptAssistant.resourcelib.study_situation.bean.StudySituationBean

class StudySituationAdapter(
    data: List<MultiItemEntity>,
    val type: String
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_BODY = 1
    }

    init {
        addItemType(
            TYPE_HEADER,
            R.layout.item_study_situation_header
        )
        addItemType(
            TYPE_BODY,
            R.layout.item_study_situation_body
        )
    }

    override fun convert(holder: BaseViewHolder, itemEntity: MultiItemEntity) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                itemEntity as StudySituationBean
                holder.setText(
                    R.id.tv_header,
                    itemEntity.gradeName + itemEntity.class_name + " （" + itemEntity.students.size + "人）"
                )
                val ivState = holder.getView<ImageView>(R.id.iv_state)
                // R.id.view gets setGone(false) only when the header is expanded and has students;
                // an expanded empty class or a collapsed one passes true, and the arrow turns 180
                // degrees while expanded.
                if (itemEntity.isExpanded) {
                    if (itemEntity.students.size > 0) {
                        holder.setGone(R.id.view, false)
                    } else {
                        holder.setGone(R.id.view, true)
                    }
                    ivState.rotation = 180f
                } else {
                    holder.setGone(R.id.view, true)
                    ivState.rotation = 0f
                }
                holder.itemView.setOnClickListener {
                    // The position is read at click time, because earlier expands or collapses can
                    // shift rows after this holder was bound.
                    val adapterPosition = holder.adapterPosition
                    if (itemEntity.isExpanded) {
                        collapse(adapterPosition)
                    } else {
                        expand(adapterPosition)
                    }
                }
            }
            TYPE_BODY -> {
                itemEntity as StudySituationBean.StudentsBean
                holder.setText(R.id.tv_body, itemEntity.realname)
                holder.setGone(R.id.tv_time, !TextUtils.isEmpty(itemEntity.create_time))
                holder.setText(
                    R.id.tv_time,
                    TimeUtils.formatDate(itemEntity.create_time, "yyyy-MM-dd HH:mm")
                )
                holder.setGone(
                    R.id.tv_study_time,
                    itemEntity.watch_time > 0 && type != StudySituationListFragment.hideStudyTimeType
                )
                // watch_time is multiplied by 1000 to give format the milliseconds it expects.
                holder.setText(
                    R.id.tv_study_time,
                    format(itemEntity.watch_time * 1000) + "\n学习时长"
                )
                val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                Glide.with(ivAvatar)
                    .load(ApiUrls.toIclassFileUrl(itemEntity.avatar))
                    .into(ivAvatar)
            }
        }
    }

    /**
     * Splits milliseconds into minutes and seconds, each padded to two digits. For example, 125000
     * gives min 2 and sec 5, so the result is "02分05秒"; minutes of 100 or more print in full, and
     * a null input gives null.
     */
    private fun format(time: Long?): String? {
        return time?.let {
            val min: Long = it / (1000 * 60)
            val sec = it % (1000 * 60) / 1000
            ((if (min == 0L) "00" else if (min >= 10) min.toString() else "0$min") + "分"
                    + if (sec == 0L) "00" else if (sec >= 10) sec.toString() else "0$sec") + "秒"
        }
    }
}
