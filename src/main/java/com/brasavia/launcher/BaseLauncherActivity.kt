/*
 * Base page for screens opened by the launcher. initView parses the login, user and debug data
 * passed as JSON intent extras, stores them in the shared session and environment singletons, and
 * only then calls the subclass's reallyDo. Because initView is final, subclasses cannot skip this
 * setup.
 */
package com.brasavia.launcher

import android.content.pm.ActivityInfo
import android.os.Build
import com.brasavia.common.api.AppChannel
import com.brasavia.common.config.environment.DebugModel
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.base.BaseActivity

/**
 * 读取启动器传入的登录信息后再执行具体操作的页面基类
 */
abstract class BaseLauncherActivity(layoutId: Int) : BaseActivity(layoutId) {

    final override fun initView() {
        // Landscape is forced on every API level except 26 (O), where the orientation request is
        // left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        if (intent == null) {
            finish()
        } else {
            //启动器传进来的信息
            val loginUserBean = GsonUtil.fromJson(intent.getStringExtra(LauncherConstants.LAUNCHER_LOGIN_MODEL), LoginUserBean::class.java)
            val userBean = GsonUtil.fromJson(intent.getStringExtra(LauncherConstants.LAUNCHER_USER_MODEL), UserBean::class.java)

            // A missing or unparsable extra leaves its bean null, so the page toasts and closes
            // before the session is touched and before reallyDo runs.
            if (loginUserBean == null || userBean == null) {
                ToastUtils.showMessage("参数异常，请检查应用版本")
                finish()
                return
            }
            // 标识当前模式为 PC 模式。
            ScreenUtils.setPcMode(true)
            val debugModelStr = intent.getStringExtra(LauncherConstants.LAUNCHER_DEBUG_MODEL)
            var debugModel: DebugModel? = GsonUtil.fromJson(debugModelStr, DebugModel::class.java)
            // With no debug extra, a default DebugModel is used, so EnvironmentConfig gets a
            // non-null model before applyBaseUrl runs.
            if (debugModel == null) {
                debugModel = DebugModel()
            }
            EnvironmentConfig.debugModel = debugModel
            EnvironmentConfig.applyBaseUrl()
            // Zero means no override, and AppChannel.channel keeps whatever value it already had.
            if (debugModel.defaulAppChannel != 0) {
                AppChannel.channel = debugModel!!.defaulAppChannel
            }
            // Session data is stored before reallyDo, so the subclass action already sees a
            // logged-in user.
            loginUserBean.isLogin = true
            AppPrefs.setLoginUser(loginUserBean)
            UserSession.setCurrentUser(userBean)
            reallyDo()
        }
    }

    abstract fun reallyDo()
}
