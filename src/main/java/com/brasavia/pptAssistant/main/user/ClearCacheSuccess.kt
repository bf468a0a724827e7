/*
 * Suspend callback on a CoroutineScope that ignores its Unit input and shows a fixed toast.
 */
package com.brasavia.pptAssistant.main.user

import com.brasavia.common.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

internal val showClearCacheSuccess: suspend CoroutineScope.(Unit) -> Unit = {
    ToastUtils.showMessage("缓存清除成功")
}
