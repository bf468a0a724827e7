/*
 * Handles clicks in the image-source action sheet. Position 0 takes a cropped photo and position 1
 * opens the album. Either way, the resulting list goes to the provider's fragment.
 */
package com.brasavia.pptAssistant.evaluation.edit

import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.widget.ActionSheetDialog
class ActionSheetItemClickListener(private val provider: BottomSelectDialogProvider) :
    ActionSheetDialog.OnItemClickListener {
    override fun onDialogItemClick(position: Int, content: String?) {
        // Positions follow the item order in BottomSelectDialogProvider, and any other position is
        // ignored.
        when (position) {
            0 -> PickerHelper.takePhotoCrop {
                EvaluationAddFragment.handleSelectedImages(provider.fragment, it.toList())
            }
            1 -> PickerHelper.openAlbum {
                EvaluationAddFragment.handleSelectedImages(provider.fragment, it.toList())
            }
        }
    }
}
