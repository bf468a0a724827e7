/*
 * Shows or clears the app icon badge and keeps the last requested count in badgeCount. When
 * PermissionHelper reports badge support, showBadge hands the count to BadgeIntentService through
 * the "badgeCount" extra; otherwise ShortcutBadger applies it directly and the outcome is logged.
 */
package com.brasavia.pptAssistant.interactive.badge

import android.content.Context
import android.content.Intent
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.permission.PermissionHelper
import me.leolin.shortcutbadger.ShortcutBadger

object BadgeManager {
    const val TAG = "BadgeManager"

    var badgeCount = 0

    fun showBadge(context: Context, count: Int) {
        // A negative count is ignored: badgeCount keeps its old value and nothing is sent, while
        // zero passes through.
        if (count < 0) {
            return
        }
        badgeCount = count

        if (PermissionHelper.instance.isBadgeSupported()) {
            val intent = Intent(context, BadgeIntentService::class.java)
            intent.putExtra("badgeCount", count)
            context.startService(intent)
        } else {
            val success = ShortcutBadger.applyCount(context, count)
            LogUtils.w(TAG, "other角标通知发送${if (success) "成功" else "失败"}，count = $count")
        }
    }

    fun clearBadge(context: Context) {
        badgeCount = 0
        ShortcutBadger.removeCount(context)
    }
}
