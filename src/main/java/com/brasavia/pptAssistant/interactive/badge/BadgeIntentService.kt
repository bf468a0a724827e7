package com.brasavia.pptAssistant.interactive.badge

import android.app.IntentService
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.brasavia.pptAssistant.R
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Shows the unread count ("badgeCount") on launchers that take the icon badge from the app's
 * notification: the notice of the unread messages carries the count, and goes away at 0.
 */
class BadgeIntentService : IntentService("BadgeIntentService") {

    companion object {
        private const val NOTIFICATION_ID = 1001
    }

    override fun onHandleIntent(intent: Intent?) {
        val count = intent?.getIntExtra("badgeCount", 0) ?: return
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(NOTIFICATION_ID)
        if (count > 0) {
            val notification = NotificationCompat.Builder(this, "1")
                .setSmallIcon(R.mipmap.logo_tec)
                .setContentTitle("学生消息")
                .setContentText("你有${count}条未读消息")
                .setNumber(count)
                .build()
            ShortcutBadger.applyNotification(applicationContext, notification, count)
            manager.notify(NOTIFICATION_ID, notification)
        }
    }
}
