/*
 * Supplies a new SelectBookDialog with a fixed title on each call, so the dialog is built only
 * when needed.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog

internal class BookSelectDialogProvider(private val context: Context) :
    () -> SelectBookDialog {

    override fun invoke(): SelectBookDialog {
        return SelectBookDialog(context, "选择教材")
    }
}
