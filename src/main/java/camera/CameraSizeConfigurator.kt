/*
 * Picks preview and picture sizes for an open camera and applies them together with a display
 * orientation. configure() reads the supported sizes once and stores the choices, and
 * applyParameters() later writes them and the orientation to the camera, so configure() must run
 * first. The preview size is chosen from the screen's aspect ratio, and the picture size is then
 * matched to that preview size.
 */
package camera

import android.app.Activity
import android.graphics.Point
import android.hardware.Camera
import android.view.Surface
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ScreenUtils
import kotlin.math.abs

class CameraSizeConfigurator {
    var previewSize: Point? = null
        private set
    private var pictureSize: Point? = null

    /**
     * The list is sorted widest first, so when several sizes pass a test the widest one is
     * returned. Example: preview 1920x1080 with no exact match but 1920x1088 listed gives a height
     * difference of 8, below 50, so 1920x1088 is used.
     */
    private fun pickPictureSize(parameters: Camera.Parameters, preview: Point): Point {
        val sizes = parameters.supportedPictureSizes.map { size -> Point(size.width, size.height) }
        val descending = sizes.sortedWith(DescendingWidthComparator())

        // Prefer exact match with preview size
        descending.firstOrNull { it == preview }?.let { return it }

        // Allow slight vertical difference
        descending.firstOrNull { it.x == preview.x && abs(preview.y - it.y) < 50 }?.let { return it }

        // This is reached when no supported picture size has the preview's width. The widest
        // supported size is used then, and the default only when none is listed.
        return descending.firstOrNull() ?: Point(DEFAULT_WIDTH, DEFAULT_HEIGHT)
    }

    /**
     * Keeps the largest-area size whose width divided by height is within 0.2 of the screen's long
     * side over its short side. Example: a 1080x1920 screen gives 1.778, and 1920x1080 matches
     * exactly. When nothing is close enough, 1920x1080 is returned.
     */
    private fun choosePreviewSize(parameters: Camera.Parameters): Point {
        var selected = Point(DEFAULT_WIDTH, DEFAULT_HEIGHT)
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenRatio = maxOf(screenWidth, screenHeight).toDouble() / minOf(screenWidth, screenHeight).toDouble()
        var bestWidth = 0
        var bestHeight = 0
        var maxArea = 0

        parameters.supportedPreviewSizes.forEach { size ->
            val width = size.width
            val height = size.height

            if (abs(width.toDouble() / height.toDouble() - screenRatio) <= 0.2) {
                val area = width * height
                if (area > maxArea) {
                    maxArea = area
                    bestWidth = width
                    bestHeight = height
                }
            }
        }

        if (bestWidth > 0 && bestHeight > 0) {
            selected.x = bestWidth
            selected.y = bestHeight
        }

        return selected
    }

    /**
     * Front cameras get a mirrored correction. Example: sensor 270 at rotation 0 gives (360 - 270)
     * % 360 = 90. A back camera with sensor 90 at rotation 90 gives 0.
     */
    private fun setCameraDisplayOrientation(activity: Activity, cameraId: Int, camera: Camera) {
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)
        val rotation = activity.windowManager.defaultDisplay.rotation
        val degrees = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        val orientation = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {
            (cameraInfo.orientation - degrees + 360) % 360
        }

        invokeSetDisplayOrientation(camera, orientation)
    }

    /**
     * The method is looked up by reflection and any failure is swallowed, leaving the camera's
     * orientation unchanged.
     */
    private fun invokeSetDisplayOrientation(camera: Camera, degrees: Int) {
        try {
            val method = camera.javaClass.getMethod("setDisplayOrientation", Int::class.javaPrimitiveType)
            if (method != null) {
                method.invoke(camera, degrees)
            }
        } catch (ignored: Exception) {
        }
    }

    fun configure(camera: Camera) {
        val parameters = camera.parameters
        previewSize = choosePreviewSize(parameters)
        pictureSize = pickPictureSize(parameters, previewSize!!)
        LogUtils.v(TAG, "设置尺寸：预览 = $previewSize 照片 = $pictureSize")
    }

    /**
     * Orientation is set only when a top activity exists. The sizes are committed last, and the !!
     * throws if configure() has not run.
     */
    fun applyParameters(camera: Camera, cameraId: Int) {
        val parameters = camera.parameters
        parameters.setPreviewSize(previewSize!!.x, previewSize!!.y)
        parameters.setPictureSize(pictureSize!!.x, pictureSize!!.y)
        ActivityUtils.getTopActivity()?.let {
            setCameraDisplayOrientation(it, cameraId, camera)
        }
        camera.parameters = parameters
    }

    /**
     * Compares width only; the stable sort keeps equal widths in their listed order.
     */
    private class DescendingWidthComparator : Comparator<Point> {
        override fun compare(lhs: Point, rhs: Point): Int {
            return compareValues(rhs.x, lhs.x)
        }
    }

    companion object {
        private val TAG = CameraSizeConfigurator::class.java.simpleName
        const val DEFAULT_WIDTH: Int = 1920
        const val DEFAULT_HEIGHT: Int = 1080
    }
}
