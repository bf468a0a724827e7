/*
 * Runs a camera preview on a SurfaceView in one of four modes read from the launching intent: one
 * capture that is cropped and returned, a multi-picture explain list kept in preferences, a
 * photo-search capture with a guide line, and a booth mode that records camera video. The surface
 * callbacks open and close the camera, so every CameraManager call assumes surfaceCreated has
 * already run. Touches feed a pinch-zoom detector and tap-to-focus. A captured or picked image
 * either goes through the crop screen and back to the caller via finishWithResult, or is appended
 * to the adapter via addData, depending on takePhotoMode.
 */
package com.brasavia.pptAssistant.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ServiceUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.camera.adapter.PhotoAdapter
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.screenrecorder.ScreenRecordService
import com.brasavia.screenrecorder.dialog.RecordSaveDialog
import com.brasavia.screenrecorder.recorder.CameraRecorder
import com.brasavia.screenrecorder.util.RecordInfo
import camera.CameraManager
import kotlinx.android.synthetic.main.activity_take_photo.*
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as its own surface callback and click listener, so one instance handles every button and
 * the surface lifecycle that gates the camera.
 */
class TakePhotoActivity :
    BaseActivity(R.layout.activity_take_photo, true),
    SurfaceHolder.Callback, View.OnClickListener {

    /** 是否正在拍照中（防止重复点击） */
    private var isTakingPhoto = false

    /**
     * Assigned only in the MODE_EXPLAIN branch of initView; onDestroy and both callers of addData
     * reach it only in that mode.
     */
    private lateinit var mRAdapter: PhotoAdapter

    /** 缩放手势 */
    private lateinit var gestureDetector: ScaleGestureDetector

    /**
     * Read from the intent in initView and then used to choose the branch in initView, album,
     * onSaved and onDestroy, and to gate checkShowRecordDialog.
     */
    private var takePhotoMode: String = MODE_TAKE_PHOTO

    /** 录屏信息 */
    private var recordInfo: RecordInfo? = null

    /**
     * Lazy, so in modes other than MODE_BOOTH it is never built: checkShowRecordDialog tests the
     * mode before it touches the recorder.
     */
    private val cameraRecorder by lazy { CameraRecorder() }

    override fun initView() {
        // Registered first so that surfaceCreated, and with it initCamera, runs once the preview
        // surface exists.
        preview_view.holder.addCallback(this)
        takePhotoMode = intent.getStringExtra(modeKey) ?: MODE_TAKE_PHOTO
        when (takePhotoMode) {
            MODE_TAKE_PHOTO -> rl_bottom.setGone()
            MODE_EXPLAIN -> {
                // Restores the saved explain list, drops paths whose files no longer exist, and
                // treats a failed or null parse as an empty list.
                val picList =
                    GsonUtil.fromJsonList(AppPrefs.getPicPathJson(), String::class.java).orEmpty().filter { FileUtils.isFileExists(it) }
                recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                mRAdapter = PhotoAdapter(picList)
                recycler.adapter = mRAdapter
                rl_bottom.changeVisible(picList.isNotEmpty())
                // The item's child view removes that picture; the bottom bar hides once the list
                // becomes empty.
                mRAdapter.setOnItemChildClickListener { _, _, position ->
                    mRAdapter.remove(position)
                    rl_bottom.changeVisible(mRAdapter.data.isNotEmpty())
                }
            }
            MODE_PHOTO_SEARCH -> {
                rl_bottom.setGone()
                support_line_view.setVisible()
                tv_tip.setVisible()
            }
            MODE_BOOTH -> {
                rl_bottom.setGone()
                fl_take_photo.setGone()
                iv_album.setGone()
                iv_flash.setGone()
                btn_record.setVisible()
                val pointType = intent.getStringExtra(pointTypeKey)
                // The pointType mark is recorded only when a non-empty type was passed in;
                // onDestroy calls insert for the same key in this mode.
                if (!pointType.isNullOrEmpty()) {
                    PointNormal.mark("0132") { dy_data = mapOf("ustype" to pointType) }
                }
            }
        }
        iv_flash.setOnClickListener(this)
        fl_take_photo.setOnClickListener(this)
        iv_album.setOnClickListener(this)
        iv_close.setOnClickListener(this)
        ll_clear.setOnClickListener(this)
        tv_explain.setOnClickListener(this)
        btn_record.setOnClickListener(this)
        // Created last; onTouchEvent depends on this lateinit being set.
        gestureDetector = ScaleGestureDetector(this, ScaleGestureListener())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_flash -> {
                if (!CameraManager.hasFlash()) {
                    ToastUtils.showMessage("本机没有闪光灯")
                    return
                }
                // The icon is refreshed from isTorchOn after the toggle, not from the requested
                // value, so it follows what the camera actually reports.
                CameraManager.setFlashlight(!CameraManager.isTorchOn())
                refreshFlashStatus(CameraManager.isTorchOn())
            }
            R.id.fl_take_photo -> onTakePhotoClick()
            R.id.iv_album -> album()
            R.id.iv_close -> onBackPressedSupport()
            R.id.ll_clear -> {
                // Clears both the on-screen list and the saved JSON, so the next explain session
                // starts empty.
                mRAdapter.replaceData(arrayListOf())
                rl_bottom.setGone()
                AppPrefs.setPicPathJson("")
            }
            R.id.tv_explain -> {
                if (mRAdapter.data.isEmpty()) {
                    ToastUtils.showMessage("没有图片可以对比讲解")
                    return
                }
                // Disabled so that a second tap cannot launch CompareActivity again before finish
                // takes effect.
                findViewById<View>(R.id.tv_explain).isEnabled = false
                // Copies the adapter data into a new ArrayList, so the list handed over does not
                // depend on the adapter.
                val picList = ArrayList(mRAdapter.data)
                CompareActivity.start(this, picList, "0131", intent.getStringExtra(pointTypeKey) ?: "")
                finish()
            }
            R.id.btn_record -> startOrStopRecord()
        }
    }

    override fun onDestroy() {
        when (takePhotoMode) {
            // Saves at most maxAlbumCount paths; with 130 pictures, subList(0, 100) keeps the
            // first 100.
            MODE_EXPLAIN -> AppPrefs.setPicPathJson(GsonUtil.toJson(mRAdapter.data.subList(0, minOf(mRAdapter.data.size, maxAlbumCount))))
            MODE_BOOTH -> PointNormal.insert("0132")
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // When the activity leaves the foreground while booth recording runs, the recording is
        // stopped and the save dialog is shown.
        checkShowRecordDialog()
    }

    override fun onBackPressedSupport() {
        // Back is consumed while the recording is being stopped; the dialog's dismiss listener
        // then finishes the activity.
        if (!checkShowRecordDialog()) {
            super.onBackPressedSupport()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        initCamera(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        closeCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Log.d(TAG, "surfaceChanged: width=$width height=$height")
    }

    /**
     * 触屏监听
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Every ACTION_UP triggers a focus, including the lift at the end of a pinch; the focus
        // view shows the result.
        if (event.action == MotionEvent.ACTION_UP) {
            focusOnTouch(event.x.toInt(), event.y.toInt(), object : Camera.AutoFocusCallback {
                override fun onAutoFocus(success: Boolean, camera: Camera?) {
                    focus_view.onFocusResult(success)
                }
            })
        }
        return super.onTouchEvent(event)
    }

    private fun album() {
        // Without albumCountKey, for example when launched through startTakePhoto, the picker
        // limit falls back to maxAlbumCount.
        val count = intent?.getIntExtra(albumCountKey, maxAlbumCount) ?: maxAlbumCount
        PickerHelper.openAlbum(count, takePhotoMode == MODE_TAKE_PHOTO, true) { imageList ->
            when (takePhotoMode) {
                MODE_TAKE_PHOTO -> finishWithResult(*imageList.toTypedArray())
                MODE_EXPLAIN -> addData(*imageList.toTypedArray())
                MODE_PHOTO_SEARCH -> {
                    val launcher = ActivityLauncher.from(this)
                    val cropIntent = Intent(this, CropImageActivity::class.java)
                    // Photo search crops only the first picked image and returns the path from
                    // KEY_NEW_PATH whatever the result code.
                    cropIntent.putExtra(CropImageActivity.KEY_PATH, imageList[0])
                    cropIntent.putExtra(CropImageActivity.KEY_IS_FROM_CAMERA, false)
                    cropIntent.putExtra(CropImageActivity.KEY_IS_SOURCE, true)
                    launcher.launch(cropIntent) { _, data ->
                        finishWithResult(data?.getStringExtra(CropImageActivity.KEY_NEW_PATH).orEmpty())
                    }
                }
            }
        }
    }

    /** 展台录制中则停止录制并弹出保存弹窗 */
    private fun checkShowRecordDialog(): Boolean {
        // Returns true only when it has taken over: the recorder is stopped, the camera is locked
        // back for this app's use, and closing the dialog finishes the activity.
        if (takePhotoMode == MODE_BOOTH && cameraRecorder.isRecording() && recordInfo != null) {
            cameraRecorder.stop()
            CameraManager.lock()
            RecordSaveDialog(this, recordInfo!!).apply { setOnDismissListener { this@TakePhotoActivity.finish() } }.show()
            return true
        }
        return false
    }

    private fun closeCamera() {
        CameraManager.stopPreview()
        // Stopping the preview before release, and resetting the flash icon, leaves the UI in line
        // with a closed camera.
        CameraManager.release()
        refreshFlashStatus(false)
    }

    /** 双指缩放 */
    private inner class ScaleGestureListener : ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Span of the previous scale event; each event moves the zoom one step in or out depending
         * on whether the fingers spread or closed since that event.
         */
        var mLastSpan = 0f
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (detector.currentSpan > mLastSpan) {
                CameraManager.zoomIn()
            } else {
                CameraManager.zoomOut()
            }
            val zoom = CameraManager.getZoom()
            if (zoom > 0) {
                tv_scale.setVisible()
                // Shows zoom/10 + 1 as the factor: zoom 5 gives "x 1.5"; zoom 0 hides the label.
                tv_scale.text = String.format("x %s", (zoom.toFloat() / 10 + 1))
            } else {
                tv_scale.setGone()
            }
            mLastSpan = detector.currentSpan
            return false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Returning true starts the gesture, and the span recorded here is the baseline for
            // the first onScale.
            mLastSpan = detector.currentSpan
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            mLastSpan = detector.currentSpan
        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder) {
        // Open failures are swallowed and return early, so preview and continuous focus start only
        // after a successful open.
        try {
            CameraManager.open(surfaceHolder)
        } catch (ioe: IOException) {
            return
        } catch (re: RuntimeException) {
            return
        }
        CameraManager.startPreview()
        CameraManager.enableContinuousFocus()
    }

    private fun startOrStopRecord() {
        // Camera recording is refused while the screen-recording service runs.
        if (ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
            ToastUtils.showMessage("录屏中...")
        } else if (cameraRecorder.isRecording() && recordInfo != null) {
            // Recordings under 3000 ms are rejected and keep running.
            if (recordInfo!!.timeMillis < 3000) {
                ToastUtils.showMessage("录制时间过短")
                return
            }
            // Stop sequence: the button is disabled, the recorder is stopped, and the camera is
            // locked back before the save dialog opens.
            btn_record.isEnabled = false
            btn_record.text = "录制"
            cameraRecorder.stop()
            CameraManager.lock()
            // 停止录屏弹窗
            RecordSaveDialog(this, recordInfo!!).show()
            btn_record.isEnabled = true
        } else {
            PermissionUtils.request(
                this,
                {
                    // The file name is the current time in milliseconds plus .mp4, under the
                    // record directory.
                    val path = FileUtils.appendPath(StoragePaths.getRecordDir(), System.currentTimeMillis().toString() + ".mp4")
                    val info = RecordInfo(pathText = path)
                    // The recorder gets the camera only once it is unlocked; ticks carry the elapsed milliseconds.
                    if (CameraManager.unlock() && cameraRecorder.start(CameraManager.camera!!, path, CameraManager.cameraId) { info.timeMillis = it }) {
                        // recordInfo is set only after both unlock and start succeed, so
                        // isRecording plus a non-null recordInfo marks an active recording
                        // everywhere else.
                        recordInfo = info
                        btn_record.text = "完成"
                    }
                },
                permissions = *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
            )
        }
    }

    private fun onTakePhotoClick() {
        // Ignores taps while a capture is pending.
        if (isTakingPhoto) return
        isTakingPhoto = true
        val path = StoragePaths.getCameraDir()
        CameraManager.takePicture(
            path,
            "${System.currentTimeMillis()}.jpg",
            object : CameraManager.CaptureCallback {
                override fun onSaved(
                    path: String,
                    jpgName: String
                ) {
                    isTakingPhoto = false
                    // Joins the directory and file name the callback returns into the path that is
                    // cropped or added.
                    val absolutePath = "$path${File.separator}$jpgName"
                    when (takePhotoMode) {
                        MODE_TAKE_PHOTO, MODE_PHOTO_SEARCH -> {
                            val launcher = ActivityLauncher.from(this@TakePhotoActivity)
                            val cropIntent = Intent(this@TakePhotoActivity, CropImageActivity::class.java)
                            cropIntent.putExtra(CropImageActivity.KEY_PATH, absolutePath)
                            cropIntent.putExtra(CropImageActivity.KEY_IS_FROM_CAMERA, true)
                            // In these modes the crop result is returned only on RESULT_OK, read
                            // from KEY_PATH; otherwise the activity stays open.
                            launcher.launch(cropIntent) { resultCode, data ->
                                if (resultCode == Activity.RESULT_OK) {
                                    finishWithResult(data?.getStringExtra(CropImageActivity.KEY_PATH).orEmpty())
                                }
                            }
                        }
                        MODE_EXPLAIN -> {
                            // In PC mode each capture goes through the crop screen and its result
                            // is added whatever the result code; otherwise the raw capture is
                            // added directly.
                            if (ScreenUtils.isPcMode()) {
                                val launcher = ActivityLauncher.from(this@TakePhotoActivity)
                                val cropIntent = Intent(this@TakePhotoActivity, CropImageActivity::class.java)
                                cropIntent.putExtra(CropImageActivity.KEY_PATH, absolutePath)
                                cropIntent.putExtra(CropImageActivity.KEY_IS_FROM_CAMERA, true)
                                cropIntent.putExtra(CropImageActivity.KEY_IS_SOURCE, true)
                                launcher.launch(cropIntent) { _, data ->
                                    addData(data?.getStringExtra(CropImageActivity.KEY_PATH).orEmpty())
                                }
                            } else {
                                addData(absolutePath)
                            }
                        }
                    }
                }

                override fun onError() {
                    isTakingPhoto = false
                }
            }
        )
    }

    /**
     * Maps a 200-pixel square around the tap into the camera's -1000..1000 area space; on a
     * 1000-pixel-wide view, a tap at x=500 gives left 400*2000/1000-1000 = -200 and right 200.
     * Edges beyond the range are clamped.
     */
    private fun focusOnTouch(x: Int, y: Int, callback: Camera.AutoFocusCallback) {
        if (preview_view?.width != 0 && preview_view?.height != 0) {
            val rect = Rect(x - 100, y - 100, x + 100, y + 100)
            val left = rect.left * 2000 / preview_view!!.width - 1000
            val top = rect.top * 2000 / preview_view!!.height - 1000
            val right = rect.right * 2000 / preview_view!!.width - 1000
            val bottom = rect.bottom * 2000 / preview_view!!.height - 1000
            CameraManager.autoFocus(
                Rect(
                    max(left, -1000),
                    max(top, -1000),
                    min(right, 1000),
                    min(bottom, 1000)
                ), callback
            )
            focus_view.startFocus(Point(x, y))
        }
    }

    private fun refreshFlashStatus(open: Boolean) {
        iv_flash.setImageResource(if (open) R.mipmap.camera_light_on else R.mipmap.camera_light_off)
    }

    private fun addData(vararg path: String) {
        // Only paths whose files exist are added; if none exist, the bar and the list are left
        // unchanged.
        val imageList = path.filter { FileUtils.isFileExists(it) }
        if (imageList.isNotEmpty()) {
            rl_bottom.setVisible()
            mRAdapter.addData(imageList)
            // Scrolls to the last item so the newest picture is visible.
            recycler.scrollToPosition(mRAdapter.itemCount - 1)
        }
    }

    private fun finishWithResult(vararg path: String) {
        val intent = Intent()
        // The caller reads the paths as an ArrayList under imageListKey.
        intent.putExtra(imageListKey, ArrayList(path.asList()))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val imageListKey = "KEY_IMAGE_LIST"
        const val modeKey = "KEY_MODE"
        const val pointTypeKey = "KEY_POINT_TYPE"
        const val albumCountKey = "KEY_ALBUM_COUNT"

        const val MODE_TAKE_PHOTO = "MODE_TAKE_PHOTO"      // 拍照
        const val MODE_EXPLAIN = "MODE_EXPLAIN"            // 讲解
        const val MODE_BOOTH = "MODE_BOOTH"                // 展台
        const val MODE_PHOTO_SEARCH = "MODE_PHOTO_SEARCH"  // 拍照搜题
        /**
         * Used both as the default album limit and as the cap on the saved explain list.
         */
        const val maxAlbumCount = 100

        /**
         * @param mode
         *         MODE_TAKE_PHOTO ：拍照返回并裁剪
         *         MODE_EXPLAIN ：录制的可以多张
         *         MODE_BOOTH ：展台
         *         MODE_PHOTO_SEARCH ：拍照搜题
         */
        fun startTakePhoto(context: Context, mode: String, pointType: String = "") {
            // Starts with startActivity, so the RESULT_OK data set by finishWithResult reaches no
            // result callback.
            LogUtils.w(TAG, "startAlbum TakePhotoActivity mode = $mode")
            val bundle = bundleOf(
                modeKey to mode,
                pointTypeKey to pointType
            )
            val intent = Intent(context, TakePhotoActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * @param mode
         *         MODE_TAKE_PHOTO ：拍照返回并裁剪
         *         MODE_EXPLAIN ：录制的可以多张
         *         MODE_BOOTH ：展台
         *         MODE_PHOTO_SEARCH ：拍照搜题
         */
        fun createIntent(context: Context, mode: String, albumCount: Int = maxAlbumCount): Intent {
            // Puts no pointTypeKey, so the explain button passes an empty point type to
            // CompareActivity.
            val intent = Intent(context, TakePhotoActivity::class.java)
            intent.putExtra(modeKey, mode)
            intent.putExtra(albumCountKey, albumCount)
            return intent
        }

        private const val TAG = "TakePhotoActivity"
    }
}
