package com.brasavia.pptAssistant.interactive.upload

import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import top.zibin.luban.Luban

class CompressFunction(private val model: MessageItemModel) : Function<String, ObservableSource<String>> {

    override fun apply(s: String): ObservableSource<String> {
        val function: ObservableSource<String>
        // Only type 6 is compressed. Luban runs synchronously on the io thread, and its first
        // output file replaces the path.
        if (model.itemType == 6) {
            val path = Luban.with(Utils.getApp())
                .load(s)
                .get()[0]
                .absolutePath
            function = Observable.just(path)
        } else {
            //非图片不压缩，延迟1秒后继续
            function = Observable.just(s).delay(1, TimeUnit.SECONDS)
        }
        return function
    }
}
