package com.brasavia.pptAssistant.main.user.myclass.entity

import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassMemberAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The title row above the teachers or the students of a class, with their count. */
class ItemHeader(val isTeacherTitle: Boolean, val size: Int) : MultiItemEntity {
    override fun getItemType(): Int = ClassMemberAdapter.TYPE_HEADER
}
