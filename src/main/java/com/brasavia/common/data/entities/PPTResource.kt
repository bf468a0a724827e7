package com.brasavia.common.data.entities

import androidx.room.Entity

/**
 * 本地课件记录; hasDelete marks a file outside the app's folder that was removed from the list.
 */
@Entity(tableName = "pptresource", primaryKeys = ["path"])
data class PPTResource(
    var path: String = "",
    var title: String = "",
    var size: Long = 0,
    var createTime: Long = 0,
    var md5: String = "",
    var qid: String = "",
    var hasDelete: Boolean = false,
    var uploadUserIds: String = ""
)
