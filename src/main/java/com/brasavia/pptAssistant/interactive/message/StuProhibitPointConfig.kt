package com.brasavia.pptAssistant.interactive.message

import com.brasavia.common.report.model.PointNormal

/**
 * 学生禁言权限上报配置。
 */
fun MessageChatFragment.stuProhibitPointConfig(): (PointNormal) -> Unit = {
    it.stu_id = mStuId
    it.operation_type = "chat"
}
