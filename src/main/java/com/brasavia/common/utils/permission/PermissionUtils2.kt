/*
 * Builds the confirm dialogs shown before a runtime permission request and for the floating-window
 * permission. At most one dialog of each kind is tracked through a weak reference. Each show call
 * first dismisses the tracked dialog, and a shared dismiss listener clears the reference when a
 * dialog closes. The rationale text defaults to a generic prompt built from the app name and
 * PermissionUtils' permission text. A fixed message chosen by the first permission in the list
 * replaces it.
 */
package com.brasavia.common.utils.permission

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.brasavia.common.R
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.view.ConfirmDialog
import java.lang.ref.WeakReference

object PermissionUtils2 {

    /**
     * Weak references, so this singleton does not keep a dialog, or the Context it holds, alive
     * after the dialog is gone.
     */
    private var rationaleDialog: WeakReference<Dialog>? = null
    private var requestDialog: WeakReference<Dialog>? = null
    private fun createRationaleDialog(
        context: Context,
        list: List<String>,
        okClick: (() -> Unit),
        noClick: (() -> Unit),
    ): Dialog? {
        var message = "请授予" + context.getString(R.string.app_name) +
                PermissionUtils.getPermissionText(
                    context, list
                ) + "权限"
        // Requires a non-empty list. Only the first entry picks the message, and permissions not
        // matched below keep the generic text.
        when (list[0]) {
            // Both storage permissions share one message that names the app via AppUtils rather
            // than the string resource.
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                message = String.format(
                    "允许使用存储权限，\n开启后可完整体验%s。",
                    AppUtils.getAppName()
                )
            }
            Manifest.permission.RECORD_AUDIO -> {
                message = "允许打开麦克风权限，\n开启后录制才有声音。"
            }
            Manifest.permission.CAMERA -> {
                message = "允许打开相机权限，\n开启后才可进行拍照。"
            }
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                message = "允许获取位置权限，\n开启后连接同屏更方便。"
            }
        }

        return ConfirmDialog.create(
            context,
            message,
            "去授权",
            confirmClick = okClick,
            cancelClick = noClick
        )
    }

    private fun createFloatingWindowDialog(
        context: Context,
        listener: (() -> Unit),
    ): Dialog? {
        val message = "允许打开悬浮窗权限，\n开启后可完整体验。"
        // Only a confirm action is wired, so declining just closes the dialog without any
        // callback.
        return ConfirmDialog.create(
            context,
            message,
            "去授权",
            confirmClick = listener,
        )
    }

    fun showRationaleDialog(
        context: Context,
        permissions: List<String>,
        okClick: (() -> Unit),
        noClick: (() -> Unit),
    ) {
        rationaleDialog?.get()?.dismiss()
        // If ConfirmDialog.create returns null, nothing new is tracked and the old reference stays
        // as it was.
        val dialog = createRationaleDialog(context, permissions, okClick, noClick) ?: return
        dialog.setOnDismissListener(RationaleDismissListener)
        rationaleDialog = WeakReference(dialog)
    }


    fun showFloatingWindowDialog(
        context: Context,
        listener: (() -> Unit),
    ) {
        requestDialog?.get()?.dismiss()
        val dialog = createFloatingWindowDialog(context, listener) ?: return
        dialog.setOnDismissListener(RequestDismissListener)
        requestDialog = WeakReference(dialog)
    }

    /**
     * Stateless singletons, so one listener instance serves every dialog of its kind.
     */
    private object RationaleDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            rationaleDialog = null
        }

    }

    private object RequestDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            requestDialog = null
        }

    }

}
