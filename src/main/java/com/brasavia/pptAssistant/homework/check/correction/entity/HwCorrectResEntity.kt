/*
 * Describes an answer resource and derives where its marked image lives: a local file named by
 * resId, a remote key under homework/check, and a cache key for image loading.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.view.graffiti2.PageModel

/**
 * 学生一道题的一份作答资源（图片或录音）
 */
class HwCorrectResEntity {
    var resId: String = ""
    var source: String = ""
    var oldSource: String = ""
    var resType: Int = 0
    var duration: Int = 0
    var correctTimeStamp: Long = 0

    @Transient
    private var page: PageModel? = null
    val pageModel: PageModel
        get() = page ?: PageModel().also { page = it }

    // 批改后的图片保存在 homework/check 下
    val checkImageKey: String
        get() {
            val key = oldSource.ifEmpty { source }
            // Example: with oldSource empty and source homework/a.jpg, the key becomes
            // homework/check/a.jpg; keys already under homework/check are kept as they are.
            return if (key.isEmpty() || key.startsWith("homework/check")) key else key.replace("homework", "homework/check")
        }

    val isImage: Boolean get() = resType == 2 || resType == 8
    val isAudio: Boolean get() = resType == 3 || resType == 9

    fun localPath(): String = StoragePaths.getCorrectImagePath(resId)

    fun realPath(): String = if (FileUtils.isFileExist(localPath())) localPath() else ApiUrls.addAliYunUrlIfNeed(source)

    fun glideKey(): Long = if (FileUtils.isFileExist(localPath())) FileUtils.getFileLastModified(localPath()) else correctTimeStamp
}
