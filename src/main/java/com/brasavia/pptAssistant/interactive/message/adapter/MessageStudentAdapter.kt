/*
 * Binds each MessageStudentModel to a student row, showing the name, a yyyy-MM-dd last-message
 * date, unread and prohibited markers, a message preview and a circle-cropped avatar. With
 * allClass false, items sharing a pinyin form groups under one header; with allClass true, the
 * class name is shown and no header appears.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel

class MessageStudentAdapter(private val allClass: Boolean) :
    BaseQuickAdapter<MessageStudentModel, BaseViewHolder>(R.layout.item_interactive_student) {
    override fun convert(helper: BaseViewHolder, item: MessageStudentModel) {
        // The pinyin header is shown only on the first item of each pinyin group
        val targetVisibility = if (helper.adapterPosition != 0) {
            val current = getItem(helper.adapterPosition - 1)
            current?.pinyin != item.pinyin
        } else {
            true
        }
        helper.setText(R.id.tv_student_name, item.stuName)
            .setText(R.id.tv_student_last_time, TimeUtils.formatTime(item.timeStamp, "yyyy-MM-dd"))
            .setVisible(R.id.view_is_read_mark, item.isRead == 0 && item.id != 0L)
            .setVisible(R.id.tv_student_last_time, item.id != 0L)
            .setVisible(R.id.imv_prohibit, item.isProhibit == 1)
            .setGone(
                R.id.tv_target,
                if (!allClass) {
                    targetVisibility || helper.adapterPosition == 0
                } else {
                    false
                }
            )
            .setText(R.id.tv_target, item.pinyin)
            .setGone(R.id.tv_class_name, allClass)
            .setText(R.id.tv_class_name, item.className)
        // Types 2 to 4 show a fixed label, and any other type clears text left from a recycled
        // row.
        when (item.type) {
            1 -> helper.setText(R.id.tv_student_msg, item.content)
            2 -> helper.setText(R.id.tv_student_msg, "[微课]")
            3 -> helper.setText(R.id.tv_student_msg, "[语音]")
            4 -> helper.setText(R.id.tv_student_msg, "[图片]")
            else -> helper.setText(R.id.tv_student_msg, "")
        }
        val mImageView = helper.getView<ImageView>(R.id.img_student_icon)
        // A failed load shows home_avatar_login.
        Glide.with(mContext)
            .load(item.avatar) //链接(网络/本地)
            .apply(RequestOptions().circleCrop().error(R.mipmap.home_avatar_login))
            .into(mImageView)
    }
}
