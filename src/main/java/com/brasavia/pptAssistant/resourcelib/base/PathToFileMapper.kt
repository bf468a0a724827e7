/*
 * RxJava flatMap step that wraps a path string in a File and emits the local resource files
 * PPTCacheSearcher finds for it.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.helper.PPTCacheSearcher
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.File

internal object PathToFileMapper : Function<String, ObservableSource<out File>> {
    override fun apply(s: String): ObservableSource<out File> {
        return PPTCacheSearcher.getLocalResourceFiles(File(s))
    }
}
