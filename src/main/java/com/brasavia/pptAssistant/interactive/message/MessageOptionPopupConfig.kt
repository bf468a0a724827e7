/*
 * Builds the message option popup and routes each chosen option to an action on this fragment.
 * COPY puts the message content on the clipboard, FORWARD opens the student picker with the
 * message id, and MULTI switches the adapter into multi-select mode. Each of these then records a
 * tracking point tagged with the current student and the chat operation type.
 */
package com.brasavia.pptAssistant.interactive.message

import android.view.View
import android.widget.TextView
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.ClipboardUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.message.popup.MessageOptionPopup

/**
 * 消息操作弹窗工厂。
 */
fun MessageChatFragment.messageOptionPopup(): MessageOptionPopup {
    return MessageOptionPopup(mContext) { option, item ->
        when (option) {
            MessageOptionPopup.Option.COPY -> {
                ClipboardUtils.copyToClipboard(item.content, "已复制到剪切板")
                PointNormal.save("0096") {
                    stu_id = mStuId
                    operation_type = "chat"
                }
            }

            MessageOptionPopup.Option.FORWARD -> {
                showStuSelectView(item.id.toString())
                PointNormal.save("0097") {
                    stu_id = mStuId
                    operation_type = "chat"
                }
            }

            MessageOptionPopup.Option.MULTI -> {
                // The tapped message starts out selected, which is why the forward button label is
                // preset to one selected item.
                item.select = true
                mAdapter.setMultiMode(true)
                view?.findViewById<TextView>(R.id.tv_forward_send)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_forward_send)?.text =
                    String.format("发送给学生（已选%s条）", 1)
                PointNormal.save("0098") {
                    stu_id = mStuId
                    operation_type = "chat"
                }
            }

            else -> {}
        }
    }
}
