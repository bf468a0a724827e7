package com.brasavia.pptAssistant.base

import com.brasavia.common.base.CommonBaseActivity

/**
 * The app's activity. A subclass sets its content in initView(), or in initViews() and
 * initData(), which initView() runs in that order.
 */
abstract class BaseActivity(layout: Int = 0, fullScreen: Boolean = false) :
    CommonBaseActivity(layout, fullScreen) {

    override fun initView() {
        initViews()
        initData()
    }

    protected open fun initViews() {
    }

    protected open fun initData() {
    }
}
