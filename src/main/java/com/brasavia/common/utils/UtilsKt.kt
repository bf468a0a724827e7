package com.brasavia.common.utils

import androidx.annotation.StringRes
import java.io.File

/** Shows this text as a toast (see ToastUtils.showToast). */
fun String.toast() {
    ToastUtils.showToast(this)
}

fun getStringRes(@StringRes id: Int): String {
    return Utils.getApp().getString(id)
}

/** True when this path names a file that exists on the device, as opposed to a remote url. */
fun String?.isLocalFile(): Boolean {
    return !isNullOrEmpty() && File(this).isFile
}
