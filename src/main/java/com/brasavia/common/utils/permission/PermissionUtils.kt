/*
 * Wraps AndPermission runtime permission requests in callback and RxJava entry points. The
 * callback overloads build an Option from an Activity, Context, Fragment or the top activity and
 * pass it to runtime, which attaches a rationale and the granted and denied handlers before
 * starting. On denial, an always-denied permission leads to showDialog, which reports SETTING or
 * OVERLAY through onDenied; otherwise DENIED is reported. The Rx path emits GRANTED and completes
 * on success, completes without emitting on denial, and ensure repeats the request for each
 * upstream item.
 */
package com.brasavia.common.utils.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.LogUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.runtime.Permission
import com.yanzhenjie.permission.option.Option
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/**
 * 申请权限
 */
object PermissionUtils {
    /**
     * Passed when showDialog starts the settings page, so the activity result for that page
     * carries this code.
     */
    private const val REQUEST_CODE_SETTING = 1

    /**
     * 请求权限
     * activity 必传项
     */
    @JvmStatic
    fun request(
        activity: Activity?,
        onGranted: (() -> Unit)? = null,
        onDenied: ((Int) -> Unit)? = null,
        vararg permissions: String
    ) {
        // The denial path does not use this activity: DeniedCallback checks and shows its dialog
        // on the current top activity.
        val option = AndPermission.with(activity)
        runtime(option, onGranted, onDenied, *permissions)
    }

    /**
     * 请求权限
     * context 必传项
     */
    @JvmStatic
    fun request(
        context: Context?,
        onGranted: (() -> Unit)? = null,
        onDenied: ((Int) -> Unit)? = null,
        vararg permissions: String
    ) {

        val option = AndPermission.with(context)
        runtime(option, onGranted, onDenied, *permissions)
    }

    /**
     * 请求权限
     * fragment 必传项
     */
    @JvmStatic
    fun request(
        fragment: Fragment?,
        onGranted: (() -> Unit)? = null,
        onDenied: ((Int) -> Unit)? = null,
        vararg permissions: String
    ) {

        val option = AndPermission.with(fragment)
        runtime(option, onGranted, onDenied, *permissions)

    }

    /**
     * 请求权限
     * activity 获取不到 由该框架获取
     */
    @JvmStatic
    fun request(
        onGranted: (() -> Unit)? = null,
        onDenied: ((Int) -> Unit)? = null,
        vararg permissions: String
    ) {
        // With no top activity, nothing is requested. Only a warning is logged, and neither
        // onGranted nor onDenied runs.
        ActivityUtils.getTopActivity()?.let {
            request(it, onGranted, onDenied, *permissions)
        } ?: let { LogUtils.w("PermissionUtils", "无法获取顶部activity") }

    }

    /**
     * Java-friendly form of the two lambdas. onDenied gets no result code.
     */
    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    /**
     * 请求权限, activity 由该框架获取; any denial result reaches callback.onDenied
     */
    @JvmStatic
    fun request(callback: PermissionCallback, vararg permissions: String) {
        // The Int passed to the denial lambda is dropped, so the callback cannot tell SETTING,
        // OVERLAY and DENIED apart.
        request({ callback.onGranted() }, { callback.onDenied() }, *permissions)
    }

    /**
     * 请求Overlay权限（悬浮窗，系统UI层面）
     */
    fun overlay(activity: Activity, onGranted: (() -> Unit)? = null) {
        // If the permission is not yet held, the dialog action only opens the overlay settings,
        // and onGranted is not invoked on that path.
        if (OverlayPermission.hasPermission(activity)) {
            onGranted?.invoke()
        } else {
            PermissionUtils2.showFloatingWindowDialog(activity) {
                OverlayPermission.openSettings(activity)
            }
        }
    }


    /**
     * 动态申请运行时权限
     */
    private fun runtime(
        option: Option,
        onGranted: (() -> Unit)? = null,
        onDenied: ((Int) -> Unit)? = null,
        vararg permissions: String
    ) {
        // DeniedCallback gets the full permissions array, so the always-denied check covers every
        // requested permission, not only the denied list.
        option.runtime()
            .permission(*permissions)
            .rationale(RuntimeRationale())
            .onGranted(GrantedCallback(onGranted))
            .onDenied(DeniedCallback(permissions, onDenied))
            .start()
    }

    /**
     * 弹窗（重新授权或点击退出）
     */
    private fun showDialog(context: Context?, list: List<String>, onDenied: ((Int) -> Unit)? = null) {
        // context is force-unwrapped, so a null context throws NullPointerException before any
        // dialog appears.
        PermissionUtils2.showRationaleDialog(context!!, list, {
            AndPermission.with(context)
                .runtime()
                .setting()
                .start(REQUEST_CODE_SETTING)

            // SETTING is reported as soon as the settings page is started, before the user
            // returns. It means the user was sent to settings, not that permission was granted.
            onDenied?.invoke(PermissionResult.SETTING)
        }, {
            // The exit choice in the dialog reports OVERLAY.
            onDenied?.invoke(PermissionResult.OVERLAY)
        })
    }

    /**
     * 返回权限结果
     */
    class PermissionResult(var code: Int) {

        /**
         * The Rx path is the only one that emits GRANTED. The callback onDenied receives DENIED,
         * SETTING or OVERLAY.
         */
        companion object {
            /**
             * 权限申请通过
             */
            const val GRANTED = 0

            /**
             * 权限申请不通过
             */
            const val DENIED = 1

            /**
             * 系统权限页授权
             */
            const val SETTING = 2

            /**
             * 悬浮窗权限
             */
            const val OVERLAY = 3
        }
    }


    /**
     * 回调 onGranted 权限申请通过
     */
    private class GrantedCallback(private val onGranted: (() -> Unit)?) :
        Action<List<String>> {

        override fun onAction(list: List<String>) {
            // The list of granted permissions is ignored.
            onGranted?.invoke()
        }
    }

    /**
     * 回调 onDenied 权限申请不通过
     */
    private class DeniedCallback(
        private val permissions: Array<out String>,
        private val onDenied: ((Int) -> Unit)?
    ) :
        Action<List<String>> {
        override fun onAction(data: List<String>) {
            val activity = ActivityUtils.getTopActivity()

            // For example, asking for CAMERA and STORAGE with CAMERA denied as "don't ask again"
            // opens the dialog. A plain one-time refusal of both reports DENIED.
            if (AndPermission.hasAlwaysDeniedPermission(activity, *permissions)) { // 还有没有授权的权限
                showDialog(activity, data, onDenied)
            } else {
                onDenied?.invoke(PermissionResult.DENIED)
            }
        }
    }

    /**
     * 上游每次发射时申请权限
     */
    fun <T> ensure(vararg permissions: String): ObservableTransformer<T, PermissionResult> {
        // flatMap runs a fresh requestRx for every upstream item. Two items mean two prompts, and
        // their results merge in completion order.
        return EnsureTransformer(permissions)
    }

    /**
     * 以 Observable 形式申请权限
     */
    fun requestRx(vararg permissions: String): Observable<PermissionResult> {
        // The activity is resolved when requestRx is called, not at subscription. If there is
        // none, subscribers get the error at once.
        val activity = ActivityUtils.getTopActivity()

        if (activity != null) {
            return Observable.create(RequestOnSubscribe(activity, permissions))
        } else {
            return Observable.error(Throwable("无法获取Context"))
        }
    }

    private class EnsureTransformer<T>(private val permissions: Array<out String>) :
        ObservableTransformer<T, PermissionResult> {

        override fun apply(upstream: Observable<T>): ObservableSource<PermissionResult> {
            return upstream.flatMap(object : Function<T, ObservableSource<PermissionResult>> {
                // The upstream value is ignored; only its arrival triggers the request.
                override fun apply(o: T & Any): ObservableSource<PermissionResult> {
                    return PermissionUtils.requestRx(*permissions)
                }
            })
        }
    }

    /**
     * 申请权限
     */
    private class RequestOnSubscribe(
        private val activity: Activity,
        private val permissions: Array<out String>
    ) : ObservableOnSubscribe<PermissionResult> {

        override fun subscribe(e: ObservableEmitter<PermissionResult>) {

            // The request starts on every subscription, so subscribing twice prompts twice.
            val option = AndPermission.with(activity).runtime()

            option.permission(*permissions)
                .rationale(RuntimeRationale())
                .onGranted(SucceedCallback(e))
                .onDenied(object : Action<List<String>> {
                    override fun onAction(data: List<String>) {
                        // Denial completes the stream without emitting. The settings dialog gets a
                        // null onDenied, so the user's choice there is not reported.
                        if (AndPermission.hasAlwaysDeniedPermission(activity, *permissions)) {
                            // 还有没有授权的权限
                            showDialog(activity, data, null)
                        }
                        e.onComplete()
                    }
                })
                .start()
        }
    }

    /**
     * 回调 权限申请通过时发射结果
     */
    private class SucceedCallback(private val e: ObservableEmitter<in PermissionResult>) :
        Action<List<String>> {
        override fun onAction(list: List<String>) {
            // Success emits exactly one GRANTED and then completes.
            e.onNext(PermissionResult(PermissionResult.GRANTED))
            e.onComplete()
        }
    }

    /**
     * 权限申请不通过描述
     */
    fun getPermissionText(context: Context?, list: List<String>?): String {
        // The readable texts are concatenated with no separator between them.
        val texts = Permission.transformText(context, list)

        val build = StringBuilder()

        for (text in texts) {
            build.append(text)
        }

        return build.toString()
    }

}
