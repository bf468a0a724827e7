/*
 * Forwards a phone-state change to the CommentDialog found by its tag in the activity's fragment
 * manager.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog

internal class PhoneChangeAction(
    private val provider: PhoneStateReceiverProvider
) : () -> Unit {
    override fun invoke() {
        // Does nothing if no such dialog exists.
        provider.fragment.requireActivity().supportFragmentManager.findFragmentByTag(CommentDialog.TAG)
            ?.let { (it as? CommentDialog)?.onPhoneChange() }
    }
}
