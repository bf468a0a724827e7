package com.brasavia.common.data.entities

import androidx.room.Entity

/**
 * 埋点: one stored point; pointType 1 = interactive point, 2 = normal point, data = its JSON.
 */
@Entity(tableName = "points", primaryKeys = ["id"])
data class BuriedPoint(
    var id: String = "",
    var pointType: Int = 0,
    var data: String = "",
    var timestamp: Long = System.currentTimeMillis()
)
