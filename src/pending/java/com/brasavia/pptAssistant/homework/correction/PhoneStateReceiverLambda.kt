/*
 * Builds a PhoneStateReceiver whose callback reaches back through this object's fragment to stop
 * comment playback.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.receiver.PhoneStateReceiver

internal class PhoneStateReceiverLambda(val fragment: HwCorrectExamFragment) : () -> PhoneStateReceiver {
    override fun invoke(): PhoneStateReceiver {
        return PhoneStateReceiver(PhoneStateReceiverCallback(this))
    }
}
