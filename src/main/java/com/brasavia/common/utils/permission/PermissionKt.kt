/*
 * Extension and top-level helpers that forward a permission request from an Activity, Context or
 * Fragment to PermissionUtils.request, spreading the vararg permission names on as separate items.
 * The permissions parameter comes after two defaulted callbacks, so callers must pass it by name
 * or supply both callbacks positionally. The task-style helpers pass null for the denial callback.
 */
package com.brasavia.common.utils.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

fun Activity.permission(
    onGranted: (() -> Unit)? = null,
    onDenied: ((Int) -> Unit)? = null,
    vararg permissions: String,
) {
    PermissionUtils.request(this, onGranted, onDenied, *permissions)
}

fun Context.permission(
    onGranted: (() -> Unit)? = null,
    onDenied: ((Int) -> Unit)? = null,
    vararg permissions: String,
) {
    PermissionUtils.request(this, onGranted, onDenied, *permissions)
}

fun Fragment.permission(
    onGranted: (() -> Unit)? = null,
    onDenied: ((Int) -> Unit)? = null,
    vararg permissions: String,
) {
    PermissionUtils.request(this, onGranted, onDenied, *permissions)
}

/** Runs task once all permissions are granted; a denial leaves it undone (see PermissionUtils). */
fun requestPermissionFromActivity(activity: Activity, task: () -> Unit, vararg permissions: String) {
    PermissionUtils.request(activity, task, null, *permissions)
}

fun Fragment.requestPermissionFromFragment(call: () -> Unit, vararg permissions: String) {
    PermissionUtils.request(this, call, null, *permissions)
}
