/*
 * Carries an integer event type and a string payload; Timer posts TYPE_1 with the elapsed seconds.
 */
package com.brasavia.screenrecorder.util

class RecordEvent(var type: Int, var data: String = "") {
    companion object {
        //计时，data 为已计时秒数
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
    }

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class SourceOnly
}
