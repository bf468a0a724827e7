/*
 * Binds each class-member row. A letter header appears only where the pinyin changes from the row
 * before. The row also shows name and account, and a reset-password button whose clicks go to the
 * adapter's child-click listener.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.common.utils.glide.GlideLoader

class ClassStudentAdapter(private val leaderIds: String) :
    BaseQuickAdapter<CStudentEntity, BaseViewHolder>(R.layout.item_class_manager) {

    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        // The header shows on the first row, or when the previous row's pinyin differs. For pinyin
        // A, A, B it shows on rows 0 and 2, so rows must arrive grouped by pinyin.
        helper.setGone(
            R.id.tv_target,
            helper.adapterPosition == 0 || getItem(helper.adapterPosition - 1)?.pinyin != item.pinyin
        ).setText(R.id.tv_target, item.pinyin)
            .setText(R.id.tv_student_name, item.realname)
            .setText(R.id.tv_student_account, String.format("账号:%s", item.user_name))
            .setGone(R.id.tv_reset_password, leaderIds.contains(UserSession.getUserId()))
            .addOnClickListener(R.id.tv_reset_password)
        GlideLoader.loadImage(
            helper.getView<View>(R.id.img_student_icon) as ImageView,
            ApiUrls.getPrimaryFsBaseUrl() + item.avatar
        )
    }
}
