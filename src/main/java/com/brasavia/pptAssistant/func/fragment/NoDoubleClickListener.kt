/*
 * Dispatches debounced clicks on the whiteboard fragment's controls. The paging buttons move the
 * SlideSwitcher and mirror each move to the peer through goto commands tagged "wb". The other
 * buttons close the board, post PointData events on EventBus, or open other screens. Page state is
 * read from the view on every click, so the view must exist when a click arrives, since
 * requireView throws otherwise.
 */
package com.brasavia.pptAssistant.func.fragment

import android.Manifest
import android.view.View
import com.brasavia.common.utils.permission.requestPermissionFromFragment
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.func.event.PointData
import com.brasavia.pptAssistant.main.haveclass.function.QuickInputActivity
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.pptAssistant.widget.DebouncedClickListener
import com.brasavia.pptAssistant.widget.SlideSwitcher
import org.greenrobot.eventbus.EventBus

class NoDoubleClickListener(private val fragment: WhiteBoardFragment) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        when (v.id) {
            // Previous page is guarded by currentItem > 0, so page 0 never sends a goto of -1. The
            // goto is sent before switchTo, so both use the page before the move: on page 3, it
            // sends 2 and switches to 2.
            R.id.iv_pre -> {
                val currentItem =
                    fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem
                if (currentItem > 0) {
                    ConnectManager.getInstance()
                        .sendGoto(
                            (fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem) - 1,
                            0,
                            "wb"
                        )
                    fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).switchTo(
                        fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem - 1
                    )
                    fragment.refreshPageState()
                }
            }
            R.id.iv_next -> {
                // In remote mode the local pager is not switched here. When connected, the peer is
                // told to add a page and go to currentItem + 1. Otherwise the current page is
                // handed to the fragment's sendPageSwitch.
                if (fragment.isRemoteMode) {
                    if (ConnectManager.getInstance().isConnected) {
                        ConnectManager.getInstance().sendAdd()
                        ConnectManager.getInstance()
                            .sendGoto(
                                fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem + 1,
                                0,
                                "wb"
                            )
                    } else {
                        fragment.sendPageSwitch(
                            fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem
                        )
                    }
                } else {
                    // Local mode sends the goto and switches to currentItem + 1, with no upper
                    // bound check in this method, then refreshes the page state.
                    ConnectManager.getInstance()
                        .sendGoto(
                            fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem + 1,
                            0,
                            "wb"
                        )
                    fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).switchTo(
                        fragment.requireView().findViewById<SlideSwitcher>(R.id.view_pager).currentItem + 1
                    )
                    fragment.refreshPageState()
                }
            }
            R.id.close -> fragment.closeBoard()
            // explain and physica_platform post the same PointData code "2" and differ only in the
            // boolean flag.
            R.id.explain -> EventBus.getDefault().post(PointData(false, "2"))
            R.id.physica_platform -> EventBus.getDefault().post(PointData(true, "2"))
            R.id.resource -> {
                // ConnectResourceActivity is started from the callback passed to the
                // READ_EXTERNAL_STORAGE permission request, not directly.
                fragment.requestPermissionFromFragment(
                    {
                        ConnectResourceActivity.start(fragment.context)
                    },
                    permissions = *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
            // Quick input is opened with argument 1 from the fragment's host context.
            R.id.input -> QuickInputActivity.start(fragment.getHostContext(), 1)
        }
    }
}
