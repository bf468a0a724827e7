/*
 * Bottom popup with four tappable views: three map to an Option and go through choose, and the
 * cancel view only dismisses. choose dismisses before calling onOption, so the callback runs with
 * the sheet already closing and can open another screen or dialog.
 */
package com.brasavia.pptAssistant.main.user.myclass.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brasavia.pptAssistant.R
import razerdp.basepopup.BasePopupWindow

/**
 * 邀请学生：the bottom sheet offering WeChat, QQ or copying the link; the chosen option goes to
 * onOption and the sheet closes.
 */
class InviteStudentDialog(context: Context, private val onOption: (Option) -> Unit) : BasePopupWindow(context) {

    enum class Option { WeChat, QQ, CopyLink }

    init {
        setPopupGravity(Gravity.BOTTOM)
        findViewById<View>(R.id.stv_weixin_share).setOnClickListener { choose(Option.WeChat) }
        findViewById<View>(R.id.stv_qq_share).setOnClickListener { choose(Option.QQ) }
        findViewById<View>(R.id.stv_link_share).setOnClickListener { choose(Option.CopyLink) }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.dialog_invite_student)

    private fun choose(option: Option) {
        dismiss()
        onOption(option)
    }
}
