/*
 * Builds the edit/delete action sheet for the micro lesson screen, always acting on the lesson at
 * activity.curPosition in activity.adapter. Choosing edit opens MicroLessonEditDialog unless the
 * lesson is still local, and the dialog's result is written back to the same adapter position.
 * Choosing delete shows a confirmation and only then calls activity.callDeleteMicroLesson. The
 * activity must set curPosition before an item is clicked.
 */
package com.brasavia.pptAssistant.microlesson.browse

import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.microlesson.dialog.MicroLessonEditDialog
import com.brasavia.pptAssistant.widget.ActionSheetDialog
fun createBottomSelectDialog(activity: MicroLessonActivity): ActionSheetDialog {

    // The positions handled below follow the order of the item list passed last: 0 is edit, 1 is
    // delete.
    return ActionSheetDialog(activity, object : ActionSheetDialog.OnItemClickListener {
        override fun onItemClick(position: Int, item: String?) {
            when (position) {
                0 -> {
                    //编辑
                    val item = activity.adapter.getItem(activity.curPosition)
                    if (item != null) {
                        if (item.isLocal()) {//上传中的本地微课暂时不允许编辑
                            ToastUtils.showMessage("上传中,暂时无法编辑")
                        } else {
                            // A missing intent, missing extras or absent key all fall back to
                            // false.
                            val isModifyScope = activity.intent?.extras?.getBoolean("KEY_MODIFY_SCOPE")?:false
                            MicroLessonEditDialog(activity, item,isModifyScope){
                                // curPosition is read again when the callback runs, not when the
                                // dialog opened.
                                activity.adapter.setData(activity.curPosition,  it )
                            }.showPopupWindow()
                        }
                    }
                }
                1 -> {
                    //删除
                    ConfirmDialog.create(activity, "微课删除后将无法恢复，且学生无法查看，确定删除吗？", "删除") { activity.callDeleteMicroLesson() }
                }
            }
        }
    }, arrayListOf(ActionSheetDialog.Item(R.string.common_edit), ActionSheetDialog.Item(R.string.common_delete)))
}
