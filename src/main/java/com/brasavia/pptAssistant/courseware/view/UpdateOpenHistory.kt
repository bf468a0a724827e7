/*
 * Refreshes the current user's history row for a resource: it sets the last-open time to now,
 * copies in the item's current title and saves the row.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.courseware.model.ResourceFile

internal class UpdateOpenHistory(private val item: ResourceFile) {

    suspend operator fun invoke() {
        // If no row exists for this id and user, nothing is created or updated.
        Utils.getDatabase().resourceHistoryDao().findById(this.item.id, UserSession.getUserId())?.apply {
            this.lastOpenTime = System.currentTimeMillis()
            this.title = this@UpdateOpenHistory.item.title
            Utils.getDatabase().resourceHistoryDao().update(this)
        }
    }
}
