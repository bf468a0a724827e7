package com.brasavia.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

/**
 * 来电监听: calls onCall when a call rings or is answered (register it for
 * TelephonyManager.ACTION_PHONE_STATE_CHANGED), so playing audio can stop.
 */
class PhoneStateReceiver(private val onCall: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        if (state == TelephonyManager.EXTRA_STATE_RINGING || state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
            onCall()
        }
    }
}
