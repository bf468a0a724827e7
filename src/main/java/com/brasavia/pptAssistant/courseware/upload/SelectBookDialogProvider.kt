/*
 * Builds the chapter selection dialog for the local resource fragment. Picking an entry stores it
 * as the fragment's selected book and shows its full name in the upload target label.
 */
package com.brasavia.pptAssistant.courseware.upload

import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog

/**
 * 创建选择章节对话框
 * 
 * @param fragment 关联的本地资源Fragment
 */
internal class SelectBookDialogProvider(private val fragment: LocalResourceFragment) : () -> SelectBookDialog {
    override fun invoke(): SelectBookDialog {
        // 直接返回SelectBookDialog对象
        return SelectBookDialog(fragment.getHostActivity(), "选择章节") { bean, _ ->
            fragment.selectedBook = bean
            // requireView throws if the fragment's view is gone when the selection arrives.
            fragment.requireView().findViewById<SuperTextView>(R.id.stv_upload_target).text = bean.fullName
        }
    }
}
