package com.brasavia.pptAssistant.courseware.upload

import com.brasavia.pptAssistant.helper.PPTCacheSearcher
import io.reactivex.e0
import io.reactivex.functions.Function
import java.io.File

/**
 * PathToFileMapper
 * 将文件路径转换为文件
 */
internal object PathToFileMapper : Function<String, e0<out File>> {
    /**
     * Lookup is left entirely to PPTCacheSearcher; the path is not checked for existence here.
     */
    override fun apply(path: String): e0<out File> =
        PPTCacheSearcher.getLocalResourceFiles(
            File(path)
        )
}
