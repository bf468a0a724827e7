package com.brasavia.pptAssistant.evaluation.edit

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.widget.ActionSheetDialog as BottomSelectDialog

/**
 * Each invoke builds a new dialog. The listener holds this provider to reach the fragment.
 */
class BottomSelectDialogProvider(val fragment: EvaluationAddFragment) :
    () -> BottomSelectDialog {
    override fun invoke(): BottomSelectDialog {
        // Keep this item order in step with the position handling in ActionSheetItemClickListener.
        return BottomSelectDialog(
            fragment.contextOf(),
            ActionSheetItemClickListener(this),
            listOf(
                BottomSelectDialog.Item(R.string.dialog_image_select_from_photo),
                BottomSelectDialog.Item(R.string.dialog_image_select_from_album)
            )
        )
    }
}
