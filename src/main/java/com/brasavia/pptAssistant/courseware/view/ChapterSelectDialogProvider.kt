/*
 * Supplies a new SelectBookDialog with a fixed title on each call; picking a book hands that book
 * and the view to ResourceFileView.moveToChapter.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean

internal class ChapterSelectDialogProvider(
    private val view: ResourceFileView,
    private val context: Context,
) :
    () -> SelectBookDialog {

    override fun invoke(): SelectBookDialog {
        // The callback ignores its second argument, the file list, and passes only the chosen
        // book.
        return SelectBookDialog(context, "移动至") { book: ShareSchoolCacheBean, _: List<ResourceFile> ->
            ResourceFileView.moveToChapter(view, book)
        }
    }
}
