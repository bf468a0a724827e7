/*
 * Builds the invite dialog for the fragment's class and handles the share option the user picks.
 * Each choice composes the same invite text from the teacher's real name and the class fullName.
 * It also builds a register link from the register page URL, a slash and the class id. WeChat and
 * QQ pass both to ShareManager, and CopyLink puts them on the clipboard. Every option then saves a
 * point record.
 */
package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ClipboardUtils
import com.brasavia.pptAssistant.main.user.myclass.dialog.InviteStudentDialog
import com.brasavia.pptAssistant.share.ShareManager
import com.brasavia.pptAssistant.share.ShareModel

class MemberInviteDialogProvider(private val fragment: MemberListFragment) : Function0<InviteStudentDialog> {
    override fun invoke(): InviteStudentDialog {
        return InviteStudentDialog(
            fragment.requireContext()
        ) { option ->
            val sb = StringBuilder()
            sb.append(UserSession.getRealname())
            sb.append("老师邀请你加入")
            sb.append(fragment.classModel.fullName)
            sb.append("，和同班同学一起学习~")
            val inviteText = sb.toString()
            val linkBuilder = StringBuilder()
            linkBuilder.append(ApiUrls.getRegisterPageUrl())
            linkBuilder.append("/")
            // If getRegisterPageUrl returns U and the class id is 42, the link becomes U/42.
            linkBuilder.append(fragment.classModel.id)
            val registerLink = linkBuilder.toString()
            when (option) {
                InviteStudentDialog.Option.WeChat -> {
                    // WeChat and QQ differ only in the two leading numeric ShareModel arguments,
                    // and the text, title and link are the same.
                    ShareManager.share(
                        fragment.requireContext(),
                        ShareModel(
                            101,
                            302,
                            inviteText,
                            "课上课下智能学",
                            registerLink
                        )
                    )
                }
                InviteStudentDialog.Option.QQ -> {
                    ShareManager.share(
                        fragment.requireContext(),
                        ShareModel(100, 300, inviteText, "课上课下智能学", registerLink)
                    )
                }
                InviteStudentDialog.Option.CopyLink -> {
                    // A newline joins text and link so both land in one clipboard entry.
                    ClipboardUtils.copy(
                        inviteText + "\n" + registerLink,
                        "链接已经复制到剪切板，快去分享吧"
                    )
                }
            }
            // Both when blocks cover the three options with no else branch, so adding an Option
            // means updating each of them.
            val type = when (option) {
                InviteStudentDialog.Option.WeChat -> "微信"
                InviteStudentDialog.Option.QQ -> "QQ"
                InviteStudentDialog.Option.CopyLink -> "复制链接"
            }
            PointNormal.save("0122") {
                dy_data = mapOf("record" to type)
                operation_type = "clazz"
                operation_id = fragment.classModel.id
            }
        }
    }
}
