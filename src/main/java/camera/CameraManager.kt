/*
 * Keeps one shared Android camera handle and the preview state around it, and exposes opening,
 * preview, focus, torch, zoom and still capture on top of it. open() builds a
 * CameraSizeConfigurator the first time a camera is opened after release(), then applies its
 * preview and picture sizes. The camera, its id, the size configurator and the previewing flag are
 * shared by every method. A normal order of calls is open, startPreview, then focus, zoom or
 * capture, then stopPreview and release. Most parameter changes read the current parameters,
 * change one field and write them back.
 */
package camera

import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.media.MediaScannerConnection
import android.util.Log
import android.view.SurfaceHolder
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import java.io.File
import java.io.IOException

object CameraManager {
    private val TAG = CameraManager::class.java.simpleName
    var camera: Camera? = null
        private set
    private var sizeConfigurator: CameraSizeConfigurator? = null
    private var previewing: Boolean = false
    var cameraId: Int = 0
        private set

    /**
     * Clears the preview callback before freeing the device, then drops the size configurator so
     * the next open() measures sizes again for whichever camera it opens.
     */
    fun release() {
        camera?.apply {
            setPreviewCallback(null)
            release()
            this@CameraManager.camera = null
        }
        sizeConfigurator = null
        previewing = false
    }

    /**
     * Cancels any focus run still in progress and commits the parameters before starting a new
     * one. The focus area is added only when the device reports support for focus areas. Errors
     * are logged and the callback is not invoked.
     */
    fun autoFocus(rect: Rect?, callback: Camera.AutoFocusCallback?) {
        val currentCamera = camera ?: return
        try {
            val parameters = currentCamera.parameters
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            Log.d(TAG, "parameters.getMaxNumFocusAreas() : " + parameters.maxNumFocusAreas)
            if (parameters.maxNumFocusAreas > 0) {
                val areas = ArrayList<Camera.Area>()
                // 1000 is the highest weight a Camera.Area accepts, and rect is read in the
                // camera's focus coordinates from -1000 to 1000.
                areas.add(Camera.Area(rect, 1000))
                parameters.focusAreas = areas
            }
            currentCamera.cancelAutoFocus()
            currentCamera.parameters = parameters
            currentCamera.autoFocus(callback)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogUtils.error(TAG, "聚焦崩溃 " + ex.message)
        }
    }

    /**
     * Throws if open() has not run since the last release(), because the configurator and its size
     * are then null.
     */
    fun getPreviewSize(): Point = sizeConfigurator!!.previewSize!!

    fun getZoom(): Int {
        val currentCamera = camera!!
        val parameters = currentCamera.parameters
        if (!parameters.isZoomSupported) {
            return 0
        }
        return parameters.zoom
    }

    /**
     * Returns as soon as any camera index reports front facing, and false when the device lists no
     * cameras.
     */
    fun hasFrontCamera(): Boolean {
        val cameraInfo = Camera.CameraInfo()
        val numberOfCameras = Camera.getNumberOfCameras()
        for (cameraIndex in 0 until numberOfCameras) {
            Camera.getCameraInfo(cameraIndex, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true
            }
        }
        return false
    }

    /**
     * Asks the package manager whether the device has a flash; it does not check the camera that
     * is open.
     */
    fun hasFlash(): Boolean {
        val context = Utils.getApp()
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    fun isTorchOn(): Boolean {
        // With no open camera the !! throws inside the try, so the method returns false.
        try {
            val currentCamera = camera!!
            val parameters = currentCamera.parameters
            return Camera.Parameters.FLASH_MODE_TORCH == parameters.flashMode
        } catch (ignored: Exception) {
        }

        return false
    }

    fun lock() {
        if (camera != null && previewing) {
            try {
                camera!!.lock()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Does nothing when a camera is already open, so a different cameraId only takes effect after
     * release(). The preview is not started here; startPreview() must follow.
     */
    @Throws(IOException::class)
    fun open(holder: SurfaceHolder?, cameraId: Int = 0) {
        if (camera == null) {
            // The id is stored only once the open has succeeded, so a failed open keeps the
            // earlier id.
            camera = Camera.open(cameraId) ?: throw RuntimeException("调用相机异常")
            CameraManager.cameraId = cameraId
            camera!!.setPreviewDisplay(holder)

            if (sizeConfigurator == null) {
                sizeConfigurator = CameraSizeConfigurator().apply {
                    configure(camera!!)
                }
            }

            sizeConfigurator!!.applyParameters(camera!!, cameraId)
        }
    }

    /**
     * The parameters are written back only when the flash mode actually changes; failures,
     * including having no open camera, are logged and swallowed.
     */
    fun setFlashlight(on: Boolean) {
        try {
            val currentCamera = camera!!
            val parameters = currentCamera.parameters
            if (on) {
                if (Camera.Parameters.FLASH_MODE_TORCH != parameters.flashMode) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera!!.parameters = parameters
                }
            } else {
                if (Camera.Parameters.FLASH_MODE_OFF != parameters.flashMode) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    camera!!.parameters = parameters
                }
            }
        } catch (e: Exception) {
            Log.e("FlashlightUtils", "setFlashlightStatusOn: ", e)
        }

    }

    /**
     * Does nothing when the device does not list continuous picture focus. Any focus run started
     * by autoFocus() is cancelled first so the new mode is not overridden by it.
     */
    fun enableContinuousFocus() {
        val currentCamera = camera ?: return
        try {
            val parameters = currentCamera.parameters
            val focusModes = parameters.supportedFocusModes
            if (focusModes.contains("continuous-picture")) {
                currentCamera.cancelAutoFocus()
                parameters.focusMode = "continuous-picture"
                currentCamera.parameters = parameters
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * The previewing flag makes repeated start or stop calls no-ops, and lock() and unlock() act
     * only while it is true.
     */
    fun startPreview() {
        if (camera != null && !previewing) {
            camera!!.startPreview()
            previewing = true
        }
    }

    fun stopPreview() {
        if (camera != null && previewing) {
            camera!!.stopPreview()
            previewing = false
        }
    }

    /**
     * With no open camera the user is told to check the permission and onError is called. With a
     * null callback nothing is captured.
     */
    fun takePicture(path: String, jpgName: String, callback: CaptureCallback?) {
        val currentCamera = camera
        if (currentCamera == null) {
            ToastUtils.showMessage("请先检查相机权限")
            callback?.onError()
            return
        }
        if (callback != null) {
            try {
                currentCamera.takePicture(null, null, SavePictureCallback(path, jpgName, callback))
            } catch (e: Exception) {
                callback.onError()
            }

        }
    }

    /**
     * release() runs first so the null check in open() lets the other camera open; the ids 0 and 1
     * are the back and front facing constants. An IOException from open is only printed, leaving
     * no camera open.
     */
    fun switchCamera(holder: SurfaceHolder?) {
        release()
        try {
            if (cameraId == CameraInfo.CAMERA_FACING_BACK) {
                open(holder, CameraInfo.CAMERA_FACING_FRONT)
            } else {
                open(holder, CameraInfo.CAMERA_FACING_BACK)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns true only when the device was unlocked; it returns false when there is no camera, no
     * preview or the call throws.
     */
    fun unlock(): Boolean {
        if (camera != null && previewing) {
            try {
                camera!!.unlock()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return false
    }

    fun zoomOut() {
        val currentCamera = camera!!
        val parameters = currentCamera.parameters
        if (!parameters.isZoomSupported) {
            return
        }
        // Lowers zoom by one step and writes it back only while the result stays at 0 or above.
        val zoom = parameters.zoom - 1
        if (zoom >= 0) {
            parameters.zoom = zoom
            camera!!.parameters = parameters
        }
    }

    fun zoomIn() {
        val currentCamera = camera!!
        val parameters = currentCamera.parameters
        if (!parameters.isZoomSupported) {
            return
        }
        val zoom = parameters.zoom + 1
        val maxZoom = parameters.maxZoom
        if (zoom < maxZoom) {
            parameters.zoom = zoom
            camera!!.parameters = parameters
        }
    }

    /**
     * Receives the JPEG bytes from takePicture and saves them to path joined with jpgName using
     * the platform separator.
     */
    class SavePictureCallback(
        private val path: String,
        private val jpgName: String,
        private val callback: CaptureCallback?
    ) : Camera.PictureCallback {

        override fun onPictureTaken(data: ByteArray, camera: Camera) {
            // The camera stops its preview when it takes a picture, so the preview is restarted
            // here before the file is written; the previewing flag stays true.
            camera.startPreview()
            val outFile = File(path + File.separator + jpgName)
            if (FileUtils.writeFileFromBytes(outFile, data)) {
                callback?.onSaved(path, jpgName)
                // The media scan runs after onSaved and makes the new JPEG visible to other apps.
                // A failed write reports onError and is not scanned.
                MediaScannerConnection.scanFile(
                    Utils.getApp(),
                    arrayOf(outFile.absolutePath),
                    arrayOf("image/jpeg"),
                    null
                )
                Log.i(TAG, "拍摄成功！")
            } else {
                callback?.onError()
            }
        }
    }

    /**
     * onSaved receives the same folder and name that takePicture was given.
     */
    interface CaptureCallback {
        fun onSaved(path: String, jpgName: String)
        fun onError()
    }

}
