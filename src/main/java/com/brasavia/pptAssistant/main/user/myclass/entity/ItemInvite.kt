package com.brasavia.pptAssistant.main.user.myclass.entity

import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassMemberAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The row whose switch shows whether students may register into the class. */
class ItemInvite : MultiItemEntity {
    override fun getItemType(): Int = ClassMemberAdapter.TYPE_INVITE
}
