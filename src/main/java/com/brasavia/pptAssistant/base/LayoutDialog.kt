/*
 * Base dialog that inflates the layout passed as layoutId when created, then calls the subclass's
 * initViews, so views exist before initViews runs.
 */
package com.brasavia.pptAssistant.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.brasavia.pptAssistant.R

abstract class LayoutDialog(context: Context, val layoutId: Int) : Dialog(context, R.style.DialogMircoTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initViews()
    }

    protected abstract fun initViews()
}
