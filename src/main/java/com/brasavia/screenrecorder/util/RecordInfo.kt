/*
 * Holds the settings of one recording: title, directory, file path, elapsed time, position and
 * class and lesson data, with title and path defaults stamped from the current time.
 */
package com.brasavia.screenrecorder.util

import com.brasavia.common.api.StoragePaths
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.TimeUtils

data class RecordInfo(
    var titleText: String = "微课${TimeUtils.format("yyMMddHHmm")}",
    var dir: String = StoragePaths.BASE_CLASS_RECORD_DIR,
    var pathText: String = "${dir}/${System.currentTimeMillis()}.mp4",
    var timeMillis: Long = 0,
    var positionX: Int = 0,
    var positionY: Int = 0,
    var classNameText: String = "",
    var lessonValue: HomeWorkLesson? = null
) {
    companion object {
        const val FLOAT_MODE_START = "FLOAT_MODE_START"
        const val FLOAT_MODE_WB_SHOW = "FLOAT_MODE_WB_SHOW"
        const val FLOAT_MODE_WB_DISMISS = "FLOAT_MODE_WB_DISMISS"
        const val FLOAT_MODE_STANDARD = "FLOAT_MODE_STANDARD"
    }
}
