/*
 * Flat-map step in the upload chain that turns a local path into the path to upload. Item type 6
 * is compressed with Luban first. Every other type passes its path on unchanged after a one-second
 * delay.
 */
package com.brasavia.pptAssistant.interactive.upload

import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import top.zibin.luban.Luban

class CompressFunction(private val model: MessageItemModel) : Function<String, ObservableSource<String>> {

    override fun apply(localPath: String): ObservableSource<String> {
        val source: ObservableSource<String>
        if (model.itemType == 6) {
            // Luban's get() compresses on the calling thread and returns a list of files. Only the
            // first is used, and an exception here reaches the upload chain's error handler.
            val path = Luban.with(Utils.getApp())
                .load(localPath)
                .get()[0]
                .absolutePath
            source = Observable.just(path)
        } else {
            //非图片不压缩，延迟1秒后继续
            source = Observable.just(localPath).delay(1, TimeUnit.SECONDS)
        }
        return source
    }
}
