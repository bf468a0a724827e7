package com.brasavia.common.data.entities

import androidx.room.Entity

/**
 * 最近打开的课件, one row per resource and user.
 */
@Entity(tableName = "resourcehistory", primaryKeys = ["id", "userId"])
data class ResourceHistory(
    var id: String = "",
    var userId: String = "",
    var title: String = "",
    var file_url: String = "",
    var file_ext: String = "",
    var size: Long = 0,
    var lastOpenTime: Long = System.currentTimeMillis()
)
