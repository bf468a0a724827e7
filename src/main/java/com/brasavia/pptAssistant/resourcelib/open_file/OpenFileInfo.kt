/*
 * Plain holder of an opened resource's path, page-image directory, page count, type flag and image
 * URL.
 */
package com.brasavia.pptAssistant.resourcelib.open_file

class OpenFileInfo(
    var path: String?,
    var pagesDir: String?,
    /**
     * 页数
     */
    var pageCount: Int,
    var type: Int,
    /**
     * type = 1 时的图片地址
     */
    var imageUrl: String?
)
