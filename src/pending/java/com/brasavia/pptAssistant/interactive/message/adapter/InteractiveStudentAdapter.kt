/*
 * Binds one row per student: name, last-message date, unread dot, prohibition icon, avatar, and a
 * one-line preview of the last message chosen by its type. When showTarget is set, a pinYin header
 * appears only on the first row of each run of equal pinYin values, so the list is expected to be
 * grouped by pinYin.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.message.model.InteractiveStudentModel

class InteractiveStudentAdapter(private val showTarget: Boolean) : BaseQuickAdapter<InteractiveStudentModel, BaseViewHolder>(R.layout.item_interactive_student) {

    override fun convert(helper: BaseViewHolder, item: InteractiveStudentModel) {

        // Despite its name, this is true when the previous row has the same pinYin. For rows A, A,
        // B, headers show on rows 0 and 2.
        val isRead = helper.adapterPosition != 0 && TextUtils.equals(getItem(helper.adapterPosition - 1)!!.pinYin, item.pinYin)

        helper.setText(R.id.tv_student_name, item.stuName)
                .setText(R.id.tv_student_last_time, TimeUtils.formatTime(item.timeStamp, "yyyy-MM-dd"))
                .setVisible(R.id.view_is_read_mark, item.isRead == 0 && item.id != 0L)
                .setVisible(R.id.tv_student_last_time, item.id != 0L)
                .setVisible(R.id.imv_prohibit, item.isProhibit==1)
                .setGone(R.id.tv_target, showTarget && !isRead)
                .setText(R.id.tv_target, item.pinYin)
        // Type 1 shows the text itself, types 2–4 show a bracketed label, and any other type shows
        // an empty preview.
        when (item.type) {
            1 -> helper.setText(R.id.tv_student_msg, item.content)
            2 -> helper.setText(R.id.tv_student_msg, "[微课]")
            3 -> helper.setText(R.id.tv_student_msg, "[语音]")
            4 -> helper.setText(R.id.tv_student_msg, "[图片]")
            else -> helper.setText(R.id.tv_student_msg, "")
        }
        helper.getView<ImageView>(R.id.img_student_icon).let { Glide.with(mContext).load(item.avatar).apply(RequestOptions().circleCrop().error(R.mipmap.home_avatar_login)).into(it) }
    }

}
