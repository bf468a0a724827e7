/*
 * Shows each picked student's decoded name with an online mark. The mark appears when the uid of
 * any current session matches the student's id.
 */
package com.brasavia.launcher.theinteraction.random.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.StringUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.SessionManager
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

/**
 * 随机选中的学生；在线（连着大屏）的学生带在线标记
 */
class RandomResultAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(R.layout.item_random_result) {
    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        // Checked on every bind across all sessions, so the mark reflects connections at the
        // moment the row is drawn. A later connection shows only after the row is rebound.
        val online = SessionManager.getSessions().values.any { it.uid == item.id }
        helper.setText(R.id.tv_student_name, StringUtils.urlDecode(item.realname))
            .setVisible(R.id.iv_student_on_line, online)
    }
}
