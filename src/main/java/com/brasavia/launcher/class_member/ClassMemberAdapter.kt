/*
 * Binds each session's student into a member row and tracks selection as a list of student uids.
 * convert fills the name, connection icon and avatar, then styles the row from membership in
 * selectStuList. toggleSelect flips that membership and rebinds one row; because every bind reads
 * the list again, recycled views show the right state.
 */
package com.brasavia.launcher.class_member

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.SessionManager

class ClassMemberAdapter : BaseQuickAdapter<SessionManager.SessionInfo, BaseViewHolder>(R.layout.item_class_member) {

    /**
     * Stores uids rather than positions, so a selection stays with its student when rows move;
     * toggleSelect adds a uid only when it is absent.
     */
    val selectStuList = ArrayList<String>()

    override fun convert(helper: BaseViewHolder, item: SessionManager.SessionInfo) {
        helper.setText(R.id.tv_member_name, StringUtils.toDisplayText(item.studentName.name))
            .setGone(R.id.iv_connect, TextUtils.equals(item.studentName.connect, "cloud"))
        val avatarImg = helper.getView<ImageView>(R.id.iv_avatar)
        Glide.with(mContext)
            .load(item.studentName.avatar)
            .apply(RequestOptions().error(R.mipmap.pingjia_avatar_class))
            .into(avatarImg)
        val isStuSelected = isStuSelected(item.uid)
        avatarImg.isSelected = isStuSelected
        val nameText = helper.getView<SuperTextView>(R.id.tv_member_name)
        // Selected rows get the tinted fill and a 2dp stroke, and others get white with 1dp; both
        // branches set both values, so no style carries over.
        if (isStuSelected(item.uid)) {
            nameText.setSolid(Color.parseColor("#1C35E19E"))
            nameText.setStrokeWidth(CommonUtils.dimenToPixelSize(R.dimen.dp_2).toFloat())
        } else {
            nameText.setSolid(Color.parseColor("#ffffff"))
            nameText.setStrokeWidth(CommonUtils.dimenToPixelSize(R.dimen.dp_1).toFloat())
        }
    }

    fun isStuSelected(stuId: String) = selectStuList.contains(stuId)

    /**
     * position must be the row showing stuId, since only that row is rebound.
     */
    fun toggleSelect(stuId: String, position: Int) {
        if (isStuSelected(stuId)) {  // 已包含 移除
            selectStuList.remove(stuId)
        } else {
            selectStuList.add(stuId)
        }
        notifyItemChanged(position)
    }
}
