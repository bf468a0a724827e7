/*
 * Clears the WebView cache and then the AgentWeb disk cache in one Coroutine.async block, and runs
 * the optional callback afterwards.
 */
package com.brasavia.pptAssistant.login.helper

import com.brasavia.common.utils.CacheUtil
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.just.agentweb.AgentWebConfig

object WebCacheHelper {

    @JvmStatic
    fun clearAllWebCache(callback: Runnable?) {
        Coroutine.async {
            CacheUtil.clearWebViewCache()
            AgentWebConfig.clearDiskCache(Utils.getApp())
        }.onSuccess {
            // The callback runs only in onSuccess, so a failure in either clear skips it.
            callback?.run()
        }
    }
}
