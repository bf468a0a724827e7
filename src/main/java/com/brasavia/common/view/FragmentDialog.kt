package com.brasavia.common.view

import androidx.fragment.app.Fragment

/**
 *
 * @param title 标题 可空
 * @param message 消息可空
 * @param confirmText 确认按钮文案
 * @param cancelText 取消按钮文案
 * @param showSecondConfirm 是否只显示一个确认按钮
 * @param cancelable 是否可同外部或者手机返回按钮关闭弹窗
 * @param cancelAction 取消按钮事件
 * @param confirmAction 确定按钮事件
 */
fun Fragment.showDialog(
    title: String? = null,
    confirmText: String? = "确定",
    cancelText: String? = "取消",
    message: String? = null,
    showSecondConfirm: Boolean = false,
    cancelable: Boolean = false,
    cancelAction: (() -> Unit)? = null,
    confirmAction: (() -> Unit)? = null
) = ConfirmDialog.create(
    requireContext(),
    title,
    confirmText,
    cancelText,
    message,
    showSecondConfirm,
    cancelable,
    cancelAction,
    confirmAction
)
