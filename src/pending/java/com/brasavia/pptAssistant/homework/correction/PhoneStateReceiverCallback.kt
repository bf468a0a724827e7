/*
 * When invoked, looks up the comment dialog by the tag "CommentDialog" in the host activity's
 * fragment manager and stops its playback; if no such dialog is found, nothing happens.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.pptAssistant.homework.correction.view.CommentDialog

internal class PhoneStateReceiverCallback(private val owner: PhoneStateReceiverLambda) : () -> Unit {
    override fun invoke() {
        val activity = HwCorrectExamFragment.getHostActivity(owner.fragment)
        val commentDialog =
            activity.supportFragmentManager.findFragmentByTag("CommentDialog") as? CommentDialog
        commentDialog?.stopPlayback()
    }
}
