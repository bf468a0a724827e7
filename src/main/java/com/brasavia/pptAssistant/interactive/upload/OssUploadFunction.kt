/*
 * Maps a local path to the event stream from OssHelper.uploadRx, using the key fixed at
 * construction.
 */
package com.brasavia.pptAssistant.interactive.upload

import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.UploadEvent
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class OssUploadFunction(private val key: String) : Function<String, ObservableSource<UploadEvent>> {
    override fun apply(path: String): ObservableSource<UploadEvent> {
        return OssHelper.uploadRx(key, path)
    }
}
