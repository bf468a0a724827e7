package com.brasavia.common.data.entities

import androidx.room.Entity

/**
 * 课堂录制记录 (a recorded lesson video); type 2 rows are left out of the list.
 */
@Entity(tableName = "classrecord", primaryKeys = ["id"])
data class ClassRecord(
    var id: String = "",
    var path: String = "",
    var createTime: String = "",
    var totalTime: String = "",
    var title: String = "",
    var author: String = "",
    var type: Int = 0,
    var qid: String = "",
    var resId: String = "",
    var createUserId: String = "",
    var size: Long = 0,
    var md5: String = "",
    var uploadUserIds: String = ""
)
