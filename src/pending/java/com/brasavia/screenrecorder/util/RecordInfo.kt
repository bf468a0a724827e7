package com.brasavia.screenrecorder.util

import com.brasavia.common.api.StoragePaths as DirManager
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.TimeUtils

data class RecordInfo(
    var title: String = "微课${TimeUtils.format("yyMMddHHmm")}",
    var dir: String = DirManager.BASE_CLASS_RECORD_DIR,
    var path: String = "${dir}/${System.currentTimeMillis()}.mp4",
    var time: Long = 0,
    var x: Int = 0,
    var y: Int = 0,
    var cls: String = "",
    var lesson: HomeWorkLesson? = null
) {
    companion object {
        const val FLOAT_MODE_START = "FLOAT_MODE_START"
        const val FLOAT_MODE_WB_SHOW = "FLOAT_MODE_WB_SHOW"
        const val FLOAT_MODE_WB_DISMISS = "FLOAT_MODE_WB_DISMISS"
        const val FLOAT_MODE_STANDARD = "FLOAT_MODE_STANDARD"
    }
}
