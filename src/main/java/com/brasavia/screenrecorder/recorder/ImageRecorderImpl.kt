/*
 * Records the screen and microphone into an MPEG-4 file through a MediaProjection. startProjection
 * stores the projection and output path, then initRecorder configures and prepares a MediaRecorder
 * and mirrors the screen into its surface through a virtual display. Only when that succeeds does
 * recording start, the shared ImageRecorder state become 2 and the shared Timer begin. pause sets
 * the state to 3, resume sets it back to 2 and stop sets it to 1, each keeping the recorder and
 * Timer in step. stop releases the virtual display and closes the projection even when stopping
 * the recorder throws.
 */
package com.brasavia.screenrecorder.recorder

import android.annotation.SuppressLint
import android.hardware.Camera
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.util.Log
import com.brasavia.common.utils.RxMediaProjection
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ScreenUtils3
import com.brasavia.screenrecorder.util.Timer

@SuppressLint("NewApi")
class ImageRecorderImpl : Recorder {
    private var mediaProjection: MediaProjection? = null
    private var mediaRecorder: MediaRecorder? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var outputPath: String? = null

    /**
     * Camera recording is not handled here: this returns false and touches no state.
     */
    override fun start(camera: Camera, path: String, interval: Int, onTick: (Long) -> Unit) = false

    override fun startProjection(mp: MediaProjection, filePath: String) {
        outputPath = filePath
        mediaProjection = mp
        if (initRecorder()) {
            mediaRecorder?.start()
            ImageRecorder.instance.setState(2)
            Timer.instance.startTimer()
        }
    }

    private fun initRecorder(): Boolean {
        //屏幕宽、高、密度
        val screenWHD = if (ScreenUtils.isPcMode())
            // The array holds width, height and density in that order, as read below.
            ScreenUtils3.getScreenSizeCapped1080p()
        else
            ScreenUtils3.getLimitedScreenSize(1280)
        val width = screenWHD[0]
        val height = screenWHD[1]
        val density = screenWHD[2]

        val recorder = MediaRecorder()
        // MediaRecorder needs its sources set before the output format, and the encoders, file and
        // size after it, all before prepare, so this order must be kept.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOutputFile(outputPath)
        recorder.setVideoSize(width, height)
        // 8 * 1024 * 1024 gives 8,388,608 bits per second.
        recorder.setVideoEncodingBitRate(8 * 1024 * 1024)
        recorder.setVideoFrameRate(30)

        mediaRecorder = recorder
        Log.d(TAG, "initRecorder w=$width, h=$height")
        // The recorder's surface is only usable after prepare, so the virtual display must be
        // created after it and inside the same try.
        return try {
            mediaRecorder?.prepare()
            virtualDisplay = mediaProjection?.createVirtualDisplay(
                "MainScreen",
                width,
                height,
                density,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder?.surface, null, null
            )
            true
        } catch (e: Exception) {
            // Any exception from prepare or createVirtualDisplay returns false, so startProjection
            // starts neither the recorder nor the Timer.
            Log.e(TAG, "IllegalStateException preparing MediaRecorder: ${e.message}")
            e.printStackTrace()
            false
        }
    }

    override fun pause() {
        mediaRecorder?.pause()
        Timer.instance.pauseTimer()
        ImageRecorder.instance.setState(3)
    }

    override fun resume() {
        mediaRecorder?.resume()
        Timer.instance.resumeTimer()
        ImageRecorder.instance.setState(2)
    }

    override fun stop() {
        ImageRecorder.instance.setState(1)
        Timer.instance.stopTimer()
        //释放MediaRecorder
        try {
            mediaRecorder?.apply {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded;
                // then release and the null assignment are skipped and the catch logs it.
                stop()
                release()
            }
            mediaRecorder = null
            Log.d(TAG, "stop success")
        } catch (e: Exception) {
            Log.e(TAG, "stopRecorder() error！${e.message}")
        } finally {
            // This runs whether or not stopping succeeded, so the display and projection are
            // always let go.
            virtualDisplay?.release()
            RxMediaProjection.closeMediaProjection(RxMediaProjection.ACTION.ACTION_RECORD)
        }
    }


    companion object {
        private const val TAG = "ImageRecorderImlN"
    }
}
