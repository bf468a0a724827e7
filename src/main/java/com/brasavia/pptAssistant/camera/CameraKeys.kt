/*
 * Holds the string keys under which camera recording values are passed: maximum duration, object
 * and bucket names, album flag, video path, duration, size and MD5.
 */
package com.brasavia.pptAssistant.camera

object CameraKeys {
    //最大可录制时长
    const val MAX_DURATION_KEY = "KEY_MAX_DURATION"

    //object key
    const val OBJECT_KEY = "KEY_OBJECT_KEY"
    const val BUCKET_NAME_KEY = "KEY_BUCKET_NAME"

    const val FROM_ALBUM_KEY = "KEY_FROM_ALBUM"
    const val VIDEO_PATH_KEY = "KEY_VIDEO_PATH"
    const val VIDEO_DURATION_KEY = "KEY_VIDEO_DURATION"
    const val VIDEO_SIZE_KEY = "KEY_VIDEO_SIZE"

    //视频MD5
    const val VIDEO_MD5_KEY = "KEY_VIDEO_MD5"
}
