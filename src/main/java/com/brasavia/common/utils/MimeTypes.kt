/*
 * Maps lowercase file extensions to MIME type strings, grouped as video, audio, document and
 * image. Each property is a getter, so a new map is built on every access. Lookups by key are
 * case-sensitive, so an upper-case extension such as MP4 returns null.
 */
package com.brasavia.common.utils

object MimeTypes {
    /**
     * Several keys share a value: mpg and mpeg both give video/mpeg, and rmvb and rm both give
     * audio/x-pn-realaudio.
     */
    val videoMimeTypes: Map<String, String>
        get() = mapOf(
            "avi" to "video/x-msvideo",
            "mpg" to "video/mpeg",
            "mpeg" to "video/mpeg",
            "3gp" to "video/3gpp",
            "flv" to "video/x-msvideo",
            "rmvb" to "audio/x-pn-realaudio",
            "rm" to "audio/x-pn-realaudio",
            "wmv" to "audio/x-ms-wmv",
            "mov" to "video/quicktime",
            "mts" to "application/metastream",
            "mp4" to "video/mp4"
        )

    val audioMimeTypes: Map<String, String>
        get() = mapOf(
            "mp3" to "audio/mpeg",
            "wav" to "audio/x-wav",
            "m4a" to "audio/mp4a-latm"
        )

    /**
     * Legacy and OpenXML Office formats map to different types, for example doc and docx.
     */
    val documentMimeTypes: Map<String, String>
        get() = mapOf(
            "ppt" to "application/vnd.ms-powerpoint",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "doc" to "application/msword",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xls" to "application/vnd.ms-excel",
            "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "txt" to "text/plain",
            "pdf" to "application/pdf"
        )

    /**
     * jpg and jpeg both map to image/jpeg.
     */
    val imageMimeTypes: Map<String, String>
        get() = mapOf(
            "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg",
            "png" to "image/png",
            "bmp" to "image/bmp",
        )
}
