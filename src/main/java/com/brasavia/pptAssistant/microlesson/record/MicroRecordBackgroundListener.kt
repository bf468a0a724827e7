/*
 * Reacts to the app going to the background while a screen recording is active by posting an
 * EventBus event that requests the floating whiteboard mode; foreground changes do nothing.
 */
package com.brasavia.pptAssistant.microlesson.record

import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import com.brasavia.screenrecorder.recorder.ImageRecorder
import com.brasavia.screenrecorder.util.RecordEvent

import org.greenrobot.eventbus.EventBus

class MicroRecordBackgroundListener : Utils.OnAppStatusChangedListener {

    override fun onForeground() {
    }

    // While recording, going to background switches to the floating whiteboard mode
    override fun onBackground() {
        if (ImageRecorder.instance.isScreenRecorder) {
            LogUtils.w("MicroRecordActivity", "onBackground")
            EventBus.getDefault().post(RecordEvent(RecordEvent.TYPE_4, "FLOAT_MODE_WB_SHOW"))
        }
    }
}
