package com.brasavia.common.data.entities

import androidx.room.Entity

/**
 * 作业草稿: the unsent homework of one user, type and source, kept as JSON (list, hWBean).
 */
@Entity(tableName = "homeworktemp", primaryKeys = ["userId", "source", "hwTypeCode"])
data class HomeWorkTemp(
    var source: Int = 0,
    var hwTypeCode: String? = null,
    var subject: String? = null,
    var list: String? = null,
    var hWBean: String? = null,
    var userId: String? = null
)
