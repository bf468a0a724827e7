/*
 * Event object that UploadHelper posts on EventBus, pairing an UploadEvent with its source
 * activity type, tip and mode; for example, local mode is 2.
 */
package com.brasavia.pptAssistant.upload

import com.brasavia.common.oss.UploadEvent

class UploadTask(var uploadEvent: UploadEvent, var activityType: String, var tip: String, var mode: Int) {

    companion object {
        private const val TYPE_LOCAL = 2
        private const val TYPE_MICRO = 1
        private const val TYPE_TEACH = 3

        val typeLocal: Int
            get() = TYPE_LOCAL
        val typeMicro: Int
            get() = TYPE_MICRO
        val typeTeach: Int
            get() = TYPE_TEACH
    }
}
