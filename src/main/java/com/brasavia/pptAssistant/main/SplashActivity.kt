/*
 * Shows a branded splash, then after a short delay routes to HomeActivity when a cached login is
 * accepted, otherwise to LoginActivity. initView starts that routing coroutine and onPause cancels
 * it and finishes, so the splash never remains in the back stack.
 */
package com.brasavia.pptAssistant.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brasavia.common.api.AppChannel
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.login.LoginActivity
import com.brasavia.pptAssistant.login.helper.LoginHelper
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.delay

class SplashActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        // If the launch only brought an existing task to the front, the splash closes at once and
        // returns 0 instead of a layout.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return 0
        }
        // App kind 1 gets the default layout; every other kind uses the telit one.
        return if (1 == AppChannel.helper.getAppKind()) {
            R.layout.activity_splash
        } else {
            R.layout.activity_splash_telit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Lets content draw behind the status and navigation bars.
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        ScreenUtils.setScreenState(false)
    }

    private var job: Coroutine<Unit>? = null
    override fun initView() {
        if (AppChannel.helper.getAppKind() == 3) {
            iv_logo.setImageResource(R.mipmap.splash_logo_jlwx)
        } else if (AppChannel.helper.getAppKind() == 2) {
            iv_logo.setImageResource(R.mipmap.splash_logo_telit)
        } else {
            iv_logo.setImageResource(R.mipmap.icon_qd)
        }
        // Routing runs after a 200 ms delay, and the splash finishes once the target activity is
        // started.
        job = Coroutine.async {
            delay(200)
            if (LoginHelper.isCacheLoginWhenLaunch(LoginHelper.loginUserInfoFromCache(), true, AppChannel.helper.getChannelType())
            ) {
                val bean = UserSession.getCurrentUser()
                // The cached user is restored here; the day's first background login (which
                // stamps the date) is left to HomeActivity.
                LoginHelper.onLoginSucceed(
                    bean,
                    false
                )
                HomeActivity.start(this@SplashActivity)
            } else {
                LoginActivity.start(this@SplashActivity)
            }
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing within the delay cancels the routing, so no target is launched from a hidden
        // splash.
        job?.cancel()
        finish()
    }
}
