/*
 * Holds one lazily created, process-wide recorder and an integer state that callers set. Pause or
 * resume is chosen from that state, while start and stop go straight to the recorder.
 */
package com.brasavia.screenrecorder.recorder

import android.media.projection.MediaProjection

/**
 * 录屏状态：1 空闲，2 录制中，3 暂停；录制交给 [ImageRecorderImpl]
 */
class ImageRecorder private constructor() {
    companion object {
        val instance: ImageRecorder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageRecorder() }
    }

    private var recorder: Recorder? = null
    /**
     * Only setState changes this, and start, pauseOrResume and stop never do. Until a caller sets
     * it to 2 or 3, pauseOrResume does nothing.
     */
    private var state = 1

    /** 录屏中（含暂停） */
    val isScreenRecorder: Boolean
        get() = isRecording()

    fun setState(state: Int) {
        this.state = state
    }

    fun isRecording() = state == 2 || state == 3

    /** 打开白板前准备好录制器 */
    fun checkImageRecorder() {
        if (recorder == null) recorder = ImageRecorderImpl()
    }

    fun start(mediaProjection: MediaProjection, path: String) {
        checkImageRecorder()
        recorder!!.startProjection(mediaProjection, path)
    }

    fun pauseOrResume() {
        when (state) {
            2 -> recorder?.pause()
            3 -> recorder?.resume()
        }
    }

    fun stop() {
        recorder?.stop()
    }
}
