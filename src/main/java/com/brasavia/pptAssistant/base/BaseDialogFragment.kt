/*
 * A dialog fragment base. onCreate applies the theme without a title and sets the cancelable flag,
 * and onCreateView inflates layoutId. onViewCreated then sets touch-outside cancelling on the
 * dialog and calls the subclass's initView, where the views are ready.
 */
package com.brasavia.pptAssistant.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that shows layoutId in the given theme and calls initView() once the view
 * exists.
 */
abstract class BaseDialogFragment(
    private val layoutId: Int,
    private val themeResId: Int = 0,
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 keeps the default dialog style, title included.
        if (themeResId != 0) setStyle(STYLE_NO_TITLE, themeResId)
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in onCreate, because the dialog is made only after onCreate, before
        // the view.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        initView()
    }

    protected abstract fun initView()
}
