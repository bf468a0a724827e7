/*
 * A mutable width and height pair whose ratio and landscape flag are recomputed on every read.
 */
package com.brasavia.pptAssistant.camera.size

data class CameraSize(var width: Int, var height: Int) {
    val aspectRatio: Float
        get() = width.toFloat() / height

    /**
     * 是否为横向
     */
    val isLandscape
        get() = aspectRatio > 1
}
