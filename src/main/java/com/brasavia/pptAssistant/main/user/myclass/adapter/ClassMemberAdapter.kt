/*
 * Renders a class member list that mixes three row kinds: section headers for teachers or
 * students, member rows, and an invite row with a switch. The list starts empty and its items are
 * supplied later. Every row kind reads the ClassEntity given at construction. allowRegister()
 * decides the invite switch state and how the invite button looks. isLeader() checks leaderIds, by
 * default for the signed-in user, and controls the teacher badges and the student action buttons.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.entity.CMemberEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ItemHeader

/**
 * desc：班级成员列表
 */
class ClassMemberAdapter(private val classEntity: ClassEntity) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Each item's itemType must equal one of these values, or no layout is registered for it.
     */
    companion object {
        const val TYPE_BODY = 0
        const val TYPE_HEADER = 1
        const val TYPE_INVITE = 2
    }

    /**
     * Maps each view type to its layout, so that convert can branch on helper.itemViewType.
     */
    init {
        addItemType(TYPE_BODY, R.layout.item_myclass_member_body)
        addItemType(TYPE_HEADER, R.layout.item_myclass_member_header)
        addItemType(TYPE_INVITE, R.layout.item_myclass_member_invite)
    }

    /**
     * Only the value 1 counts as allowed; any other value disables registration.
     */
    private fun allowRegister(): Boolean {
        return classEntity.allowRegister == 1
    }

    /**
     * With no argument this checks the current user; member rows pass a teacher's userid to decide
     * whether that teacher gets the leader badge.
     */
    fun isLeader(teacherId: String = UserSession.getUserId()): Boolean {
        return classEntity.leaderIds.contains(teacherId)
    }

    override fun convert(helper: BaseViewHolder, entity: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_BODY -> {
                val cMemberEntity = entity as CMemberEntity
                // This looks up the row just above. A header row there fails the safe cast and
                // gives null, and position 0 is handled separately in the check below.
                val nextItem = (getItem(helper.adapterPosition - 1) as? CMemberEntity)
                // 拼音首字母只在每组第一个学生上显示
                helper.setGone(R.id.tv_target,
                        cMemberEntity.isStudent && (helper.adapterPosition == 0 || nextItem?.pinyin != cMemberEntity.pinyin))
                        .setText(R.id.tv_target, cMemberEntity.pinyin)
                        .setText(R.id.tv_student_name, cMemberEntity.realname)
                        .setText(R.id.tv_student_account, if (cMemberEntity.isTeacher) String.format("手机号:%s", cMemberEntity.teacher?.mobile)
                        else String.format("账号:%s", cMemberEntity.user_name))
                        .setText(R.id.stv_tea_sub_name, cMemberEntity.teaSubName)
                        .setGone(R.id.stv_tea_sub_name, cMemberEntity.isTeacher)
                        .setGone(R.id.stv_tea_is_leader, cMemberEntity.isTeacher && isLeader(cMemberEntity.userid))
                        .setGone(R.id.iv_more, cMemberEntity.isStudent && isLeader())
                        .setGone(R.id.tv_more, cMemberEntity.isStudent && isLeader())
                        .addOnClickListener(R.id.iv_more)
                // The avatar path is turned into a full file URL before Glide loads it into the
                // icon.
                val img_student_icon = helper.getView<ImageView>(R.id.img_student_icon)
                val fileUrl = ApiUrls.toIclassFileUrl(cMemberEntity.avatar)

                GlideLoader.loadUrl(img_student_icon, fileUrl)
            }
            TYPE_HEADER -> {
                val itemHeader = entity as ItemHeader
                // Builds a bold 15sp label followed by a plain count; for example, a size of 30
                // gives the label followed by "  共30人".
                SpanUtils.with(helper.getView<TextView>(R.id.tv_member_type))
                        .append(if (itemHeader.isTeacherTitle) "教师" else "学生")
                        .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_15))
                        .setBold().setForegroundColor(CommonUtils.getColorCompat(R.color.text_black_333))
                        .append("  共" + itemHeader.size + "人").create()
                // The same colour is used for the text and the drawable tint, so the whole button
                // greys out when registration is off.
                val colorWithAlpha = if (allowRegister()) CommonUtils.getColorCompat(R.color.main_color)
                else CommonUtils.parseColor("#8F8F8F")
                // The invite button shows only on the student header, only for a leader, and only
                // when isXZ is true. It is still drawn when registration is off, but it is
                // disabled.
                helper.setGone(R.id.tv_invite_students,
                        (!itemHeader.isTeacherTitle) && isLeader() && classEntity.isXZ)
                        .setEnabled(R.id.tv_invite_students, allowRegister())
                        .setTextColor(R.id.tv_invite_students, colorWithAlpha)
                        .addOnClickListener(R.id.tv_invite_students)
                val tvInviteStudents = helper.getView<SuperTextView>(R.id.tv_invite_students)
                tvInviteStudents.setDrawableTint(colorWithAlpha)
            }
            TYPE_INVITE -> {
                val switchInvite = helper.getView<Switch>(R.id.switch_invite)
                // The switch only mirrors classEntity. Making it non-clickable stops a tap from
                // toggling it locally and drifting from the stored value.
                switchInvite.isChecked = allowRegister()
                switchInvite.isClickable = false
            }
        }
    }

}
