/*
 * Builds a new photo-or-album action sheet on every call. It passes itself to the click listener
 * so the chosen images reach its fragment.
 */
package com.brasavia.pptAssistant.evaluation.edit

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.widget.ActionSheetDialog
class BottomSelectDialogProvider(val fragment: EvaluationAddFragment) :
    () -> ActionSheetDialog {
    override fun invoke(): ActionSheetDialog {
        return ActionSheetDialog(
            fragment.contextOf(),
            ActionSheetItemClickListener(this),
            listOf(
                ActionSheetDialog.Item(R.string.dialog_image_select_from_photo),
                ActionSheetDialog.Item(R.string.dialog_image_select_from_album)
            )
        )
    }
}
