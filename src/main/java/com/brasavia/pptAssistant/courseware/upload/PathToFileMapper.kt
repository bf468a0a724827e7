/*
 * RxJava function that turns a path string into the observable of local resource files that
 * PPTCacheSearcher returns for that File.
 */
package com.brasavia.pptAssistant.courseware.upload

import com.brasavia.pptAssistant.helper.PPTCacheSearcher
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.File

/**
 * PathToFileMapper
 * 将文件路径转换为文件
 */
internal object PathToFileMapper : Function<String, ObservableSource<out File>> {
    override fun apply(path: String): ObservableSource<out File> =
        PPTCacheSearcher.getLocalResourceFiles(
            File(path)
        )
}
