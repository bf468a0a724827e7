/*
 * Shows a camera preview on a surface, records video from it up to a time limit, and passes the
 * finished file to a playback screen. The surface callbacks drive the camera: creation opens it,
 * sizes the preview view and starts the preview, while destruction stops any recording and
 * releases the camera. A recording unlocks the camera before the recorder starts and locks it
 * again after the recorder stops, and each start creates a new output path. The recorder's
 * progress callback updates the countdown and stops recording when the limit is reached.
 */
package com.brasavia.pptAssistant.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import camera.CameraManager
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.parseColor
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.camera.size.CameraSize
import com.brasavia.pptAssistant.databinding.ActivityTakeVideoBinding
import com.brasavia.screenrecorder.recorder.CameraRecorder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

class TakeVideoActivity : BaseActivity(R.layout.activity_take_video, true), SurfaceHolder.Callback, View.OnClickListener {

    companion object {
        /**
         * Fallback limit of five minutes in milliseconds, used when the duration extra is missing
         * or zero.
         */
        private const val DEFAULT_MAX_DURATION = 5L * 60 * 1000
        fun createIntent(
            context: Context,
            maxDuration: Long? = 0,//单位秒
            objectKey: String? = null,
            bucketName: String? = null,
        ): Intent {
            return Intent(context, TakeVideoActivity::class.java).apply {
                putExtra(CameraKeys.MAX_DURATION_KEY, maxDuration)
                // startReview copies all of these extras into the playback screen's bundle, so the
                // object key and bucket name reach it as given.
                putExtra(CameraKeys.OBJECT_KEY, objectKey)
                putExtra(CameraKeys.BUCKET_NAME_KEY, bucketName)
            }
        }
    }

    private val binding by ActivityViewBinding(ActivityTakeVideoBinding::class.java, this)

    /**
     * Screen size arranged by orientation: 1080x2340 in either order gives CameraSize(1080, 2340)
     * in portrait and (2340, 1080) in landscape.
     */
    private val targetSize by lazy {
        val w = ScreenUtils.getScreenWidth()
        val h = ScreenUtils.getScreenHeight()
        if (ScreenUtils.isPortrait()) CameraSize(min(w, h), max(w, h))
        else CameraSize(max(w, h), min(w, h))
    }

    private val cameraRecorder by lazy { CameraRecorder() }

    private val maxTime by lazy {
        // Converts the seconds extra to milliseconds, so 120 becomes 120000, while a missing or
        // zero extra gives DEFAULT_MAX_DURATION.
        intent?.getLongExtra(CameraKeys.MAX_DURATION_KEY, 0)?.takeIf { it != 0L }
            ?.times(1000)
            ?: DEFAULT_MAX_DURATION
    }

    /**
     * One recording attempt; the output path is built when the object is created, so each new
     * instance names a new .mp4 file in the record videos directory.
     */
    private class VideoRecord {
        var duration: Long = 0L
        val outputPath = StoragePaths.getRecordVideosDir() + File.separator +
                StringUtils.generateFileName() + ".mp4"
    }

    /**
     * Null until the first recording starts; afterwards it holds the latest attempt, whose
     * duration the progress callback keeps updating.
     */
    private var videoRecord: VideoRecord? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.previewView.holder.addCallback(this)
        binding.ivStartOrStop.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.ivToggleCamera.setOnClickListener(this)
        binding.ivFlash.setOnClickListener(this)
        // Whole minutes only, by integer division: a 90000 ms limit shows as 1 minute.
        binding.tvVideoTip.text = "最多支持录制${maxTime / 60000}分钟"
        binding.ivToggleCamera.changeVisible(CameraManager.hasFrontCamera())
    }

    override fun onBackPressedSupport() {
        // Back is ignored while recording, so a recording only ends through the stop button, the
        // time limit or leaving the screen.
        if (cameraRecorder.isRecording()) return
        super.onBackPressedSupport()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> finish()
            R.id.iv_start_or_stop -> startOrStopRecord()
            R.id.iv_toggle_camera -> {
                // The preview is stopped before switching cameras on the same holder, then
                // restarted, and continuous focus is enabled again for the new camera.
                binding.ivToggleCamera.isEnabled = false
                CameraManager.stopPreview()
                CameraManager.switchCamera(binding.previewView.holder)
                CameraManager.startPreview()
                CameraManager.enableContinuousFocus()
                binding.ivToggleCamera.isEnabled = true
            }
            R.id.iv_flash -> {
                if (!CameraManager.hasFlash()) {
                    ToastUtils.showMessage("本机没有闪光灯")
                    return
                }
                // The icon is chosen by reading the torch state back after the change rather than
                // from the requested value.
                CameraManager.setFlashlight(!CameraManager.isTorchOn())
                binding.ivFlash.setImageResource(
                    if (CameraManager.isTorchOn()) R.mipmap.sgdk_icon else R.mipmap.shanguangdeng_icon
                )
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        initCamera(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        // If the surface goes away during a recording, the recorder is stopped and the button icon
        // reset, but playback is not opened.
        if (cameraRecorder.isRecording()) {
            stopRecorder()
            binding.ivStartOrStop.setImageResource(R.mipmap.luzhi_icon)
        }
        closeCamera()
    }

    /** Stops the recorder, locks the camera again once it has stopped, and resets the controls. */
    private fun stopRecorder() {
        cameraRecorder.stop()
        CameraManager.lock()
        binding.stvVideoTime.text = "00:00"
        // Clears the red background that is set on the timer when recording starts.
        binding.stvVideoTime.setSolid(0)
        binding.tvCancel.setVisible()
        binding.ivToggleCamera.setVisible()
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {

    }

    private fun closeCamera() {
        // The torch is turned off before release, and the icon is again chosen from the torch
        // state the camera reports.
        CameraManager.setFlashlight(false)
        binding.ivFlash.setImageResource(
            if (CameraManager.isTorchOn()) R.mipmap.sgdk_icon else R.mipmap.shanguangdeng_icon
        )
        CameraManager.stopPreview()
        CameraManager.release()
    }

    private fun initCamera(holder: SurfaceHolder) {
        // If opening throws an I/O or runtime error, the method returns without resizing the view
        // or starting the preview.
        try {
            CameraManager.open(holder)
        } catch (e: IOException) {

            return
        } catch (e: RuntimeException) {

            return
        }
        resizeView()
        CameraManager.enableContinuousFocus()
        CameraManager.startPreview()
    }

    private fun resizeView() {
        val size = CameraManager.getPreviewSize()
        // Preview width over height as the camera reports it, for example 1920x1080 gives about
        // 1.78.
        val rate = size.x.toFloat() / size.y
        // Landscape keeps the full screen height and scales the width by rate; portrait keeps the
        // full width and scales the height, so a 1080-wide portrait screen with rate 1.78 gets a
        // height of about 1920.
        val newSize = if (targetSize.isLandscape) {
            val height = targetSize.height
            Point((height * rate).toInt(), height)
        } else {
            val width = targetSize.width
            Point(width, (width * rate).toInt())
        }
        val layoutWidth = newSize.x
        val layoutHeight = newSize.y
        // The layout is left unchanged if either computed side is zero.
        if (layoutWidth != 0 && layoutHeight != 0) {
            binding.previewView.let {
                (it.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                    lp.width = layoutWidth
                    lp.height = layoutHeight
                    it.layoutParams = lp
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startOrStopRecord() {
        // Stopping needs both an active recorder and a record; any other state is handled as a
        // start.
        if (cameraRecorder.isRecording() && videoRecord != null) {
            // A stop before 3000 ms of recorded time is refused with a toast, and recording
            // continues.
            if (videoRecord!!.duration < 3000) {
                ToastUtils.showMessage("录制时间过短")
                return
            }
            stopRecorder()
            startReview(videoRecord!!.outputPath)
            binding.ivStartOrStop.setImageResource(R.mipmap.luzhi_icon)
        } else {
            binding.ivStartOrStop.isEnabled = false
            // The camera is unlocked so the recorder can use it; if unlocking fails, only a toast
            // is shown.
            if (CameraManager.unlock()) {
                videoRecord = VideoRecord()
                val success =
                    cameraRecorder.start(
                        CameraManager.camera!!,
                        videoRecord!!.outputPath,
                        CameraManager.cameraId

                    ) { duration ->
                        videoRecord?.apply { this.duration = duration }
                        // Remaining time counts down from maxTime: with a 60000 ms limit and 15000
                        // ms recorded, 45000 ms is left and shown as minutes and seconds.
                        val leaveTime = maxTime - duration
                        binding.stvVideoTime.text =
                            "${TimeUtils.formatMinutes(leaveTime)}:${TimeUtils.formatSeconds(leaveTime)}"
                        // When the limit is reached, the same toggle is called again, which takes
                        // the stop branch and opens playback.
                        if (leaveTime <= 0) {
                            startOrStopRecord()
                        }
                    }
                // The button is enabled again once the recorder's start call has returned.
                binding.ivStartOrStop.isEnabled = true
                if (success) {
                    binding.ivStartOrStop.setImageResource(R.mipmap.luzhizhong_icon)
                    binding.tvCancel.setGone()
                    binding.ivToggleCamera.setGone()
                    binding.stvVideoTime.setSolid(parseColor("#EA4E3D"))
                } else {
                    ToastUtils.showMessage("录制失败")
                    // After a failed start the camera is locked again, undoing the unlock above.
                    CameraManager.lock()
                }
            } else {
                ToastUtils.showMessage("锁定相机失败")
            }
        }
    }

    private fun startReview(path: String) {
        ActivityLauncher.init(this).startActivityForResult(
            VideoPlayActivity.createIntent(
                this,
                Bundle().apply {
                    putString(CameraKeys.VIDEO_PATH_KEY, path)
                    putBoolean(CameraKeys.FROM_ALBUM_KEY, false)
                    // The caller's extras are added last, so any entry with the path or album key
                    // replaces the values set above.
                    putAll(intent.extras)
                },
            ),
            object : ActivityLauncher.Callback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Only an OK result is passed on, with its data, to this activity's caller
                    // before this screen closes; any other result leaves the camera screen open.
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            },
        )
    }
}
