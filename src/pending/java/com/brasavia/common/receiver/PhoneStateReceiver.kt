package com.brasavia.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager

/**
 * 来电或通话状态变化时回调 [onPhoneChange]，用于中断录音
 */
class PhoneStateReceiver(private val onPhoneChange: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
            onPhoneChange()
        }
    }

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }
}
