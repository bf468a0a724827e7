/*
 * Handles long presses on the whiteboard by asking the user to confirm deleting the current board.
 * On confirmation it resets that board's drawing and tells the peer to delete the page and go to
 * the pager's current item.
 */
package com.brasavia.pptAssistant.func.fragment

import android.view.View
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.widget.MultiPointMoveLayout
import com.brasavia.pptAssistant.widget.SlideSwitcher

internal class WhiteBoardLongClickListener(private val fragment: WhiteBoardFragment) :
    MultiPointMoveLayout.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // With one page or fewer, no dialog is shown, so the last board can't be deleted; the
        // press is consumed either way.
        if (fragment.pageModel.pageCount > 1) {
            ConfirmDialog.create(
                fragment.activity,
                fragment.getString(R.string.tip_delete_board),
                fragment.getString(R.string.i_want_to_delete),
                fragment.getString(R.string.thanks)
            ) {
                // currentItem is read when the user confirms, not when the long press happens.
                val currentItem =
                    fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem
                val currentMatrixView =
                    fragment.pageModel.currentMatrixView
                currentMatrixView?.paintView?.onReset()
                fragment.pageModel.setCurrentPage(currentItem)

                ConnectManager.getInstance().sendDel(currentItem)
                ConnectManager.getInstance()
                    .sendGoto(
                        fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem,
                        0,
                        "wb"
                    )
            }
        }
        return true
    }
}
