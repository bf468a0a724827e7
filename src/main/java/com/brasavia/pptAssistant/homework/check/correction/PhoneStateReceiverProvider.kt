/*
 * Each call builds a fresh PhoneStateReceiver whose change action reaches the fragment through
 * this provider.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.receiver.PhoneStateReceiver

internal class PhoneStateReceiverProvider(
    val fragment: HwCorrectMarkFragment
) : () -> PhoneStateReceiver {
    override fun invoke() = PhoneStateReceiver(PhoneChangeAction(this))
}
