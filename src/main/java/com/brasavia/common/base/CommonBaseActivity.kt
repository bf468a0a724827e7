/*
 * A base activity that prepares the window before any content is shown. It clears translucent
 * bars, avoids the display cutout, hides the soft keyboard and fills in a default orientation. It
 * then sets the layout, taken from the constructor or from `getLayoutId`, and calls `initView`. It
 * applies the immersion bar unless the screen is full screen or a subclass opts out. Pause and
 * resume are reported to the analytics agent.
 */
package com.brasavia.common.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.brasavia.common.R
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.weikaiyun.fragmentation.SupportActivity

/**
 * @param layout 构造器里的 layout 优先级大于<code>getLayoutId()</code>
 */
abstract class CommonBaseActivity(
        private val layout: Int = 0,
        private val fullScreen: Boolean = false
) : SupportActivity() {

    protected open fun isFullScreen(): Boolean {
        return fullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            // Dropping the translucent flags and drawing the bar backgrounds lets the immersion
            // bar later set a solid status-bar colour.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // On API 28 and later, content never extends into the cutout area. The attributes are
        // assigned back so that the window applies the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER

            window.attributes = lp
        }
        if (ScreenUtils.isPcMode()) {
            // The orientation is only replaced when it is still "behind", so any explicit
            // orientation is kept.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        } else {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // Failures here, including the zero-layout case below, are only logged. The activity then
        // stays open with possibly no content.
        try {
            @LayoutRes val id = if (0 != layout) layout else getLayoutId()
            if (0 == id) {
                throw IllegalAccessException("layoutId 不能为空")
            }
            setContentView(id)
            // Runs after `setContentView`, so the inflated views can already be found.
            initView()
            val view = window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT)
            // Keeps the screen awake while this activity's content is visible.
            view.keepScreenOn = true
        } catch (e: Exception) {
            LogUtils.e(
                    "CommonBaseActivity",
                    CommonBaseActivity::class.java.simpleName + " --> initView Error!! e = " + e.message)
            e.printStackTrace()
        }

        if (!isFullScreen() && isUseImmersionBar()) {
            //初始化WinBar
            ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    @LayoutRes
    protected open fun getLayoutId(): Int {
        return 0
    }

    protected abstract fun initView()

    protected open fun isUseImmersionBar(): Boolean {
        return true
    }
}
