/*
 * Records camera video and audio to a file with MediaRecorder and reports elapsed time through a
 * once-per-second callback. start builds the recorder and the timer, pause and resume set a flag
 * that also freezes the timer, and stop releases the recorder and disposes the timer;
 * startProjection does nothing here.
 */
package com.brasavia.screenrecorder.recorder

import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Build
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ScreenUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CameraRecorder : Recorder {

    private lateinit var mediaRecorder: MediaRecorder
    private var timerDisposable: Disposable? = null
    private var recording = false
    private var paused = false
    private var elapsedSeconds = 0L
    // Profile qualities tried in order of preference
    private val profileQualities = arrayOf(
        CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_CIF, CamcorderProfile.QUALITY_LOW
    )

    companion object {
        const val TAG = "CameraRecord"
    }

    /**
     * Picks the first quality in profileQualities that the device supports for this camera, or
     * returns null when none is supported.
     */
    private fun findProfileQuality(cameraID: Int): Int? =
        profileQualities.firstOrNull { CamcorderProfile.hasProfile(cameraID, it) }

    /**
     * Works only on API 24 and above; on older versions nothing happens and the timer keeps
     * counting.
     */
    override fun pause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.pause()
            paused = true
        }
    }

    override fun resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.resume()
            paused = false
        }
    }

    override fun start(
        camera: Camera, path: String, cameraID: Int, onTick: ((Long) -> Unit)
    ): Boolean {
        return try {
            FileUtils.createOrExistsFile(path)
            // This local shadows the field, which is assigned only after start succeeds, so a
            // failed attempt leaves the field unchanged.
            val mediaRecorder = MediaRecorder()
            var degrees = 0
            var quality = 0
            mediaRecorder.apply {
                setCamera(camera)
                setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                setVideoSource(MediaRecorder.VideoSource.CAMERA)
                // For example, portrait with cameraID equal to CAMERA_FACING_FRONT gives 90 + 180
                // = 270 degrees, and landscape with any other ID gives 0.
                val orientation = if (ScreenUtils.isPortrait()) 90 else 0
                degrees = if (cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    orientation + 180
                } else {
                    orientation
                }
                setOrientationHint(degrees)
                val profile = findProfileQuality(cameraID)
                quality = profile ?: throw Throwable("没有找到可用的视频质量")
                setProfile(CamcorderProfile.get(cameraID, quality))
                setOutputFile(path)
                prepare()
                start()
            }
            recording = true
            paused = false
            elapsedSeconds = 0
            // The interval begins at 0, so the first tick fires at once and onTick gets 1000;
            // after three unpaused ticks it gets 3000. Paused ticks are skipped.
            timerDisposable = Observable.interval(0,1, TimeUnit.SECONDS)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe {
                        if (!paused) {
                            elapsedSeconds += 1
                            onTick(elapsedSeconds * 1000)
                        }
                    }
            LogUtils.w("$TAG", "initRecorder quality=$quality degrees = $degrees")
            this.mediaRecorder = mediaRecorder
            true
        } catch (e: Exception) {
            // On failure the partial output file is deleted and false is returned.
            e.printStackTrace()
            FileUtils.deleteFile(path)
            LogUtils.e(TAG, e.message)
            false
        }
    }

    fun isRecording(): Boolean {
        return recording
    }

    /**
     * Exceptions from stop or release are only printed, so the timer is still disposed and the
     * flags are reset.
     */
    override fun stop() {
        try {
            mediaRecorder.apply {
                stop()
                release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        timerDisposable?.dispose()
        recording = false
        paused = false
    }

    override fun startProjection(mediaProjection: MediaProjection, filePath: String) {
    }
}
