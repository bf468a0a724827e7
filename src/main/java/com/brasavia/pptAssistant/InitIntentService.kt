package com.brasavia.pptAssistant

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.umeng.commonsdk.UMConfigure

/**
 * Start-up work that waits for no screen, off the main thread: analytics with the app's channel
 * (after the pre-init the application does at once).
 */
@Suppress("DEPRECATION")
class InitIntentService : IntentService("InitIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        val channel = intent?.getStringExtra(EXTRA_CHANNEL) ?: return
        UMConfigure.init(applicationContext, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    companion object {
        private const val EXTRA_CHANNEL = "channel"

        @JvmStatic
        fun start(context: Context, channel: String) {
            context.startService(Intent(context, InitIntentService::class.java).putExtra(EXTRA_CHANNEL, channel))
        }
    }
}
