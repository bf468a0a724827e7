/*
 * Builds a two-item action sheet, reset password and delete, for the member list row at the
 * fragment's curPosition. A click does nothing unless that row is a CMemberEntity with a non-null
 * student. Either choice only opens a ConfirmDialog, and the fragment's resetPassword or
 * deleteStudent runs from its confirm click.
 */
package com.brasavia.pptAssistant.main.user.myclass

import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.entity.CMemberEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.widget.ActionSheetDialog

class MemberBottomSelectDialogProvider(private val fragment: MemberListFragment) : Function0<ActionSheetDialog> {
    override fun invoke(): ActionSheetDialog {
        return ActionSheetDialog(
            fragment.requireContext(),
            object :
                ActionSheetDialog.OnItemClickListener {
                override fun onItemClick(dialogPos: Int, label: String?) {
                    val cMemberEntity =
                        fragment.mAdapter
                            .getItem(fragment.curPosition) as? CMemberEntity
                            ?: return
                    val student: CStudentEntity =
                        cMemberEntity.student ?: return
                    // 0：重置密码，1：删除
                    if (dialogPos != 0) {
                        if (dialogPos == 1) {
                            // curPosition is read again when confirm is pressed, so it must still
                            // index this student's row at that moment, and the message names the
                            // class only for non-XZ classes.
                            ConfirmDialog.create(
                                fragment.requireContext(),
                                "温馨提示",
                                message = if (fragment.classModel.isXZ())
                                    "删除后将清空该学生全部学习数据，确定删除${student.realname}吗？"
                                else
                                    "删除后将清空该学生全部学习数据，确定将${student.realname}从${fragment.classModel.className}移除吗？",
                                confirmClick = {
                                    fragment.deleteStudent(student, fragment.curPosition)
                                }
                            )
                        }
                    } else {
                        // The reset prompt puts the student's realname into the %s placeholder of
                        // the format string.
                        ConfirmDialog.create(
                            fragment.requireContext(),
                            java.lang.String.format("确定重置%s的密码？", student.realname),
                            confirmClick = {
                                fragment.resetPassword(student)
                            }
                        )
                    }
                }
            },
            listOf(
                ActionSheetDialog.Item(R.string.user_reset_password),
                ActionSheetDialog.Item(R.string.common_delete)
            )
        )
    }
}
