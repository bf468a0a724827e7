/*
 * Declares the recording contract: a camera start that reports success and elapsed-time ticks,
 * plus pause, resume, stop and a projection start.
 */
package com.brasavia.screenrecorder.recorder

import android.hardware.Camera
import android.media.projection.MediaProjection

interface Recorder {
    fun start(
        camera: Camera, path: String, cameraID: Int, onTick: ((Long) -> Unit)
    ): Boolean

    fun pause()

    fun resume()

    fun stop()

    fun startProjection(mediaProjection:MediaProjection,filePath:String)
}
