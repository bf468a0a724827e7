/*
 * Supplies a new SelectDirDialog with a fixed title on each call; picking a folder passes that
 * folder's id and the view to ResourceFileView.moveToDir.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.SelectDirDialog
import com.brasavia.pptAssistant.courseware.model.FolderTree

internal class DirSelectDialogProvider(
    private val view: ResourceFileView,
    private val context: Context,
) : () -> SelectDirDialog {

    override fun invoke(): SelectDirDialog {
        return SelectDirDialog(context, "移动至") { it: FolderTree ->
            ResourceFileView.moveToDir(view, it.id)
        }
    }
}
