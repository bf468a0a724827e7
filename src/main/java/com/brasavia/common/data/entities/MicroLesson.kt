/*
 * Room row in table "microlesson", keyed by id, and an id prefix marks local lessons.
 */
package com.brasavia.common.data.entities

import androidx.room.Entity

@Entity(tableName = "microlesson", primaryKeys = ["id"])
data class MicroLesson(
    var id: String = "",
    var url: String = "",
    var createTime: String = "",
    var title: String = "",
    var duration: Int = 0,
    var fileSize: Long = 0,
    var stuId: String = "",
    var stuName: String = "",
    var quesId: String = "",
    var targetType: Int = 1, // 发给谁 1、全部 2、学生
    var path: String = ""
) {
    /**
     *  是否是本地的课件
     */
    fun isLocal(): Boolean {
        // Case-sensitive prefix test, so "local_7" counts as local but "Local_7" does not.
        return id.startsWith(KEY_LOCAL)
    }

    companion object {
        /**
         * Values for targetType, which defaults to TARGET_ALL.
         */
        const val TARGET_ALL = 1
        const val TARGET_STU = 2
        const val KEY_LOCAL = "local"
    }
}
