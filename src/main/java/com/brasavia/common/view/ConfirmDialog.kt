/*
 * Builds a confirm dialog with an optional title and message, a cancel button and one or two
 * confirm buttons, and shows it as soon as it is built. The show overloads, showCancelable,
 * DialogBuilder and the Fragment extension all pass their arguments to create(). create() returns
 * null without showing anything when there is no usable context. Showing the dialog runs onCreate,
 * where setupViews copies the constructor fields into the layout and wires the buttons. Each
 * button dismisses the dialog, runs its action and then clears it, so a shared action runs at most
 * once.
 */
package com.brasavia.common.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.brasavia.common.R
import com.brasavia.common.databinding.LayoutCommonDialogBinding
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.hi.dhl.binding.viewbind.DialogViewBinding

/**
 * 确认弹窗
 *
 * @param context 上下文
 * @param title 标题 可空
 * @param message 消息可空
 * @param confirmText 确认按钮文案
 * @param cancelText 取消按钮文案
 * @param showSecondConfirm 是否只显示一个确认按钮
 * @param cancelable 是否可同外部或者手机返回按钮关闭弹窗
 * @param cancelAction 取消按钮事件
 * @param confirmAction 确定按钮事件
 */
class ConfirmDialog private constructor(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val confirmText: String? = "确定",
    private val cancelText: String? = "取消",
    private val showSecondConfirm: Boolean = false,
    private val cancelable: Boolean = false,
    private var cancelAction: (() -> Unit)? = null,
    private var confirmAction: (() -> Unit)? = null
) : Dialog(context, R.style.DialogMircoTheme) {

    companion object {
        /**
         * Every path ends in show(), so callers get either a dialog that is already visible or
         * null.
         */
        fun create(
            context: Context? = ActivityUtils.topActivity(),
            title: String? = null,
            confirmText: String? = "确定",
            cancelText: String? = "取消",
            message: String? = null,
            showSecondConfirm: Boolean = false,
            cancelable: Boolean = false,
            cancelClick: (() -> Unit)? = null,
            confirmClick: (() -> Unit)? = null
        ): ConfirmDialog? {
            // && binds tighter than ||, so this returns null for a null context or for an Activity
            // that is destroyed; any other Context goes on to build the dialog.
            return if (context == null || context is Activity && context.isDestroyed) {
                null
            } else {
                ConfirmDialog(
                    context,
                    title,
                    message,
                    confirmText,
                    cancelText,
                    showSecondConfirm,
                    cancelable,
                    cancelClick,
                    confirmClick
                ).apply {
                    show()
                }
            }
        }

        @JvmStatic
        fun show(
            context: Context?,
            title: String?,
            click: () -> Unit
        ): ConfirmDialog? {
            // Only the confirm action is set, so the cancel button just closes the dialog and runs
            // nothing.
            return create(context, title, confirmClick = click)
        }

        @JvmStatic
        fun show(context: Context?, title: String?, listener: ConfirmListener): ConfirmDialog? {
            return show(context, title, null, "确定", listener)
        }

        @JvmStatic
        fun show(context: Context?, title: String?, confirmText: String?, listener: ConfirmListener): ConfirmDialog? {
            return show(context, title, null, confirmText, listener)
        }

        @JvmStatic
        fun show(
            context: Context?,
            title: String?,
            message: String?,
            confirmText: String?,
            listener: ConfirmListener
        ): ConfirmDialog? {
            // cancelText keeps create's default, and each listener method is wrapped in a lambda,
            // so the cancel button calls onCancel and confirm calls onConfirm.
            return create(context, title, confirmText, message = message,
                cancelClick = { listener.onCancel() }, confirmClick = { listener.onConfirm() })
        }

        /** As show, but back key and outside touch close it too, running neither action. */
        @JvmStatic
        fun showCancelable(context: Context?, title: String?, listener: ConfirmListener): ConfirmDialog? {
            // Texts and message fall back to create's defaults; cancelable = true is the only
            // difference from the two-argument-listener show.
            return create(context, title, cancelable = true,
                cancelClick = { listener.onCancel() }, confirmClick = { listener.onConfirm() })
        }
    }

    interface ConfirmListener {
        fun onConfirm()

        fun onCancel()
    }

    interface Callback : ConfirmListener

    /** Collects the texts and the listener, and show() creates and shows the dialog. */
    class DialogBuilder(private val context: Context?) {
        private var title: String? = null
        private var message: String? = null
        private var confirmText: String? = "确定"
        private var cancelText: String? = "取消"
        private var listener: ((Int) -> Unit)? = null

        fun setTitle(title: String?) = apply { this.title = title }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setConfirmText(confirmText: String?) = apply { this.confirmText = confirmText }

        fun setCancelText(cancelText: String?) = apply { this.cancelText = cancelText }

        fun setListener(listener: ConfirmListener) = apply {
            // Any result other than RESULT_CONFIRM reaches onCancel.
            this.listener = { result -> if (result == RESULT_CONFIRM) listener.onConfirm() else listener.onCancel() }
        }

        /** result is RESULT_CONFIRM (1) or RESULT_CANCEL (0). */
        fun setListener(listener: (Int) -> Unit) = apply { this.listener = listener }

        fun show(): ConfirmDialog? {
            // The listener is read when show() runs, so a later setListener call on the builder
            // does not affect this dialog; showSecondConfirm and cancelable stay false here.
            val result = listener
            return create(context, title, confirmText, cancelText, message,
                cancelClick = { result?.invoke(RESULT_CANCEL) }, confirmClick = { result?.invoke(RESULT_CONFIRM) })
        }

        companion object {
            const val RESULT_CANCEL = 0
            const val RESULT_CONFIRM = 1
        }
    }

    private val binding: LayoutCommonDialogBinding by DialogViewBinding(LayoutCommonDialogBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews must run after setContentView because it writes into the layout's views
        // through binding.
        setContentView(R.layout.layout_common_dialog)
        setupViews()
    }

    private fun setupViews() {
        // A null or empty title hides the view rather than leaving a blank line.
        if (title.isNullOrEmpty()) {
            binding.tvTitle.setGone()
        } else {
            binding.tvTitle.text = title
        }
        if (message.isNullOrEmpty()) {
            binding.tvMessage.setGone()
        } else {
            binding.tvMessage.text = message
        }

        // In one-button mode the bottom group is hidden and confirm2 is shown instead; confirm2
        // uses the same confirmText and confirmAction as confirm.
        if (showSecondConfirm) {
            binding.groupBottom.setGone()
            binding.confirm2.setVisible()
        }

        binding.cancel.text = cancelText
        // Dismisses first, then runs the action and drops it, so a second tap before the dialog
        // disappears runs nothing.
        binding.cancel.setOnClickListener {
            dismiss()
            cancelAction?.invoke()
            cancelAction = null
        }
        binding.confirm.text = confirmText
        binding.confirm.setOnClickListener {
            dismiss()
            confirmAction?.invoke()
            confirmAction = null
        }
        binding.confirm2.text = confirmText
        // confirm and confirm2 clear the same confirmAction, so only the first of them to fire
        // runs it.
        binding.confirm2.setOnClickListener {
            dismiss()
            confirmAction?.invoke()
            confirmAction = null
        }
        // With cancelable true, the back key and an outside touch both cancel the dialog without
        // running either action; with false, setCancelable(false) alone blocks both.
        setCancelable(cancelable)
        if (cancelable) {
            setCanceledOnTouchOutside(cancelable)
        }
    }
}
