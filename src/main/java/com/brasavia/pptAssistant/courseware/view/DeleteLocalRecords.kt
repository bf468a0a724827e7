/*
 * Removes a resource's local records from the app database: first its downloaded-copy row, then
 * its history row for the current user.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.courseware.model.ResourceFile

internal class DeleteLocalRecords(private val item: ResourceFile) {

    suspend operator fun invoke() {
        // Without a downloaded copy nothing is removed
        Utils.getDatabase().downloadResourceDao().delete(item.downloadRes ?: return)
        // This line runs only after the download delete, so an item with no downloadRes keeps its
        // history row as well.
        Utils.getDatabase().resourceHistoryDao().deleteById(this.item.id, UserSession.getUserId())
    }
}
