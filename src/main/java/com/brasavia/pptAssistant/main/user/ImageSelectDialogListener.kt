/*
 * Handles an action sheet choice: item 0 takes a photo and item 1 picks one from the album, and
 * either way the first photo returned goes to UserFragment.uploadAvatar with this fragment.
 */
package com.brasavia.pptAssistant.main.user

import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.widget.ActionSheetDialog

internal class ImageSelectDialogListener(private val fragment: UserFragment) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(position: Int, item: String?) {
        // Any other position does nothing, and an empty photo list uploads nothing.
        when (position) {
            0 -> {
                PickerHelper.takePhotoCrop { photoList ->
                    photoList.firstOrNull()?.let { UserFragment.uploadAvatar(fragment, it) }
                }
            }
            1 -> {
                PickerHelper.openAlbumCrop { photoList ->
                    photoList.firstOrNull()?.let { UserFragment.uploadAvatar(fragment, it) }
                }
            }
        }
    }
}
