/*
 * Builds a PhoneStateReceiver whose callback forwards phone-state changes to the CommentDialog
 * found by tag in the activity's fragment manager.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.receiver.PhoneStateReceiver
import com.brasavia.pptAssistant.homework.correction.view.CommentDialog

private class PhoneStateReceiverProvider(private val fragment: HomeWorkCorrectionMarkFragment) :
    Function0<PhoneStateReceiver> {
    override fun invoke(): PhoneStateReceiver {
        // Each invoke makes a new receiver, and when no dialog with that tag exists, or it has
        // another type, the callback does nothing.
        return PhoneStateReceiver {
            (fragment._mActivity.supportFragmentManager.findFragmentByTag("CommentDialog") as? CommentDialog)?.onPhoneStateChanged()
        }
    }
}
