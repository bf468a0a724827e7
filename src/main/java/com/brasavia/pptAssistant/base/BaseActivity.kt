package com.brasavia.pptAssistant.base

import android.os.Bundle
import com.brasavia.common.base.CommonBaseActivity

/**
 * The app's activity. A subclass sets its content in initView(), or in initViews() and
 * initData(), which initView() runs in that order.
 */
abstract class BaseActivity(layout: Int = 0, fullScreen: Boolean = false) :
    CommonBaseActivity(layout, fullScreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        getThemeId().let { if (it != 0) setTheme(it) }
        super.onCreate(savedInstanceState)
    }

    /** A theme applied before the content is made; 0 keeps the manifest's theme. */
    protected open fun getThemeId(): Int = 0

    override fun initView() {
        initViews()
        initData()
    }

    protected open fun initViews() {
    }

    protected open fun initData() {
    }
}
