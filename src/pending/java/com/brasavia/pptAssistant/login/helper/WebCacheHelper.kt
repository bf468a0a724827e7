package com.brasavia.pptAssistant.login.helper

import com.brasavia.common.utils.CacheUtil
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.just.agentweb.c_2

object WebCacheHelper {

    @JvmStatic
    fun clearAllWebCache(callback: Runnable?) {
        // The callback runs only through onSuccess, after both clear steps; a null callback is
        // skipped.
        Coroutine.async {
            CacheUtil.clearWebViewCache()
            c_2.b(Utils.getApp())
        }.onSuccess {
            callback?.run()
        }
    }
}
