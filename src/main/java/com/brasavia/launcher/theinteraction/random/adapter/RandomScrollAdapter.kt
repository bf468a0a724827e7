/*
 * Binds each student's name to the single text view of a scrolling row, URL-decoded because names
 * are stored encoded. Nothing else about the student is shown.
 */
package com.brasavia.launcher.theinteraction.random.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.StringUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

/**
 * 随机选人时滚动的学生名字
 */
class RandomScrollAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(R.layout.item_random_scroll) {
    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        helper.setText(R.id.text, StringUtils.urlDecode(item.realname))
    }
}
