/*
 * Re-authenticates the user from credentials cached in AppPrefs, keeps the saved user in sync, and
 * clears login state on logout. loginFromCacheInBackstage picks one of three channel-specific
 * flows: a tgt refresh followed by a user-info fetch, a token-checked user-info fetch, or a
 * username/password login. Each flow ends in onLoginSucceed or backLoginFail. onLoginSucceed and
 * onLogout mirror each other: both set the cached isLogin flag, update the user provider data,
 * post a ToggleOptions event and, in PC mode, broadcast a teacher login or logout. useRecordInfo
 * fills location and Bluetooth name fields in AnalyticsUtils, which saveLoginPoint later reads.
 */
package com.brasavia.pptAssistant.login.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.text.TextUtils
import android.util.Log
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.AppChannel
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserResponse
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AnalyticsUtils
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.launcher.broadcast.LoginBroadcastSender
import com.brasavia.pptAssistant.login.d.ToggleOptions
import com.brasavia.pptAssistant.login.model.AhjygRefreshResponse
import com.brasavia.pptAssistant.login.provider.UserProviderHelper
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("unused")
object LoginHelper {
    private const val TAG = "LoginHelper"

    // 用户退出登录
    @JvmStatic
    fun onLogout() {
        // Only the isLogin flag of the cached bean is cleared, so isLogin() turns false while the
        // stored credentials stay in AppPrefs.
        saveLoginStatus(false)
        //退出登录
        EventBus.getDefault().post(ToggleOptions(false))
        //清除用户数据
        UserProviderHelper.saveUserData(Utils.getContext(), null)
        // The teacher logout broadcast is sent only in PC mode, matching the login broadcast in
        // onLoginSucceed.
        if (ScreenUtils.isPcMode()) {
            LoginBroadcastSender.sendTeacherLogout()
        }
    }

    /** 更新缓存的登录状态  */
    @JvmStatic
    fun saveLoginStatus(login: Boolean) {
        // If nothing is cached, nothing is written; this never creates a new LoginUserBean.
        AppPrefs.getLoginUser()?.let {
            it.isLogin = login
            AppPrefs.saveLoginUser(it)
        }
    }

    /**
     * 设备绑定
     */
    fun bindDevice() {
        // The device id from the push service is bound against the session user; a failed bind is
        // only logged and does not change login state.
        val pushService = PushServiceFactory.getCloudPushService()
        val deviceId = pushService.deviceId
        LoginApi.bindDevice(UserSession.getUserId(), deviceId, UserSession.getUserDeviceId())
            .subscribe({ LogUtils.debug("设备绑定成功 deviceId=$deviceId") }, { throwable -> LogUtils.error(throwable.message) })
            .isDisposed
    }

    /** 判断缓存的登录信息是否可用于登录  */
    @JvmStatic
    fun isCacheLoginWhenLaunch(loginUserBean: LoginUserBean?, isLogin: Boolean, loginType: Int): Boolean {
        // Both a cached LoginUserBean and a current user in UserSession are required before any
        // other check runs.
        if (loginUserBean == null || UserSession.getCurrentUser() == null) {
            return false
        }
        // With isLogin true, only the stored flag decides the result, and the channel and
        // credential checks are skipped; isLogin() takes this path.
        if (isLogin) {
            return loginUserBean.isLogin
        }
        // A cache written under a different channel than the one resolved now is rejected.
        if (loginType != AppChannel.resolveChannel()) {
            return false
        }
        // Each channel needs different credentials: loginName plus tgt, TokenID alone, or
        // otherwise username plus password.
        if (AppChannel.isAhjygOrJiangbei()) {
            return !TextUtils.isEmpty(loginUserBean.loginName) && !TextUtils.isEmpty(loginUserBean.tgt)
        }
        if (AppChannel.isTocOrTelit()) {
            return !TextUtils.isEmpty(loginUserBean.TokenID)
        }
        return !TextUtils.isEmpty(loginUserBean.username) && !TextUtils.isEmpty(loginUserBean.password)
    }

    @JvmStatic
    fun isLogin(): Boolean = isCacheLoginWhenLaunch(loginUserInfoFromCache(), true, AppChannel.resolveChannel())

    /** 使用缓存的登录信息重新登录  */
    @JvmStatic
    fun loginFromCacheInBackstage(isBackGround: Boolean) {
        LogUtils.warn(TAG, "后台登录 isBackGround = $isBackGround")
        val loginUser = loginUserInfoFromCache()
        // This is the same precondition as isCacheLoginWhenLaunch; on failure a toast is shown and
        // ToggleOptions(false) is posted, and no request is made.
        if (loginUser == null || UserSession.getCurrentUser() == null) {
            ToastUtils.showMessage("用户信息校验失败，请重新登录。")
            EventBus.getDefault().post(ToggleOptions(false))
            return
        }
        // The refresh response body is not read; its success only gates the user-info request
        // chained by flatMap.
        if (AppChannel.isAhjygOrJiangbei()) {
            if (TextUtils.isEmpty(loginUser.loginName) || TextUtils.isEmpty(loginUser.tgt)) {
                ToastUtils.showMessage("用户信息校验失败，请重新登录。")
                EventBus.getDefault().post(ToggleOptions(false))
                return
            }
            // vendor is "telit" when the resolved channel equals 2, else "iclass"; the loading
            // indicator shows only for foreground logins.
            HttpOkGoHelper.post(ApiUrls.refreshTgt())
                .addParam("tgt", loginUser.tgt)
                .addParam("client", if (ScreenUtils.isPcMode()) "pad" else "app")
                .addParam("deviceId", StringUtils.nullToEmpty(AppPrefs.getDeviceId()))
                .addParam("logintype", "2")
                .addParam("userType", "1")
                .addParam("vendor", if (AppChannel.resolveChannel() == 2) "telit" else "iclass")
                .setShowLoading(!isBackGround)
                .toObservable(AhjygRefreshResponse::class.java)
                .flatMap {
                    // userId comes from UserSession, not from the refresh response.
                    HttpOkGoHelper.post(ApiUrls.getLoginUserInfo())
                        .addParam("userId", UserSession.getUserId())
                        .setShowLoading(!isBackGround)
                        .toObservable(UserResponse::class.java)
                }.compose(RxTransformers.ioToMainTransformer())
                .subscribe({
                    AppChannel.setChannel(AppChannel.resolveChannel())
                    // The cached bean is rebuilt with only loginName, tgt and isLogin=true, so any
                    // other fields of the old bean are dropped when it is saved.
                    val newUser = LoginUserBean()
                    newUser.loginName = loginUser.loginName
                    newUser.tgt = loginUser.tgt
                    newUser.isLogin = true
                    // Foreground logins report the user and save a login point; background logins
                    // instead report the day's first open after onLoginSucceed.
                    if (!isBackGround) {
                        AnalyticsUtils.reportLoginUser(
                            it.data,
                            UserSession.getCurrentUser()
                        )
                        saveLoginPoint(it.data)
                    }
                    // This is saved before onLoginSucceed, whose saveLoginStatus(true) then reads
                    // and rewrites this new bean.
                    AppPrefs.saveLoginUser(newUser)
                    onLoginSucceed(it.data, isBackGround)
                    if (isBackGround) {
                        AnalyticsUtils.reportDayFirstOpen(UserSession.getCurrentUser())
                    }
                }, {
                    backLoginFail(it, isBackGround)
                }).isDisposed
        } else if (AppChannel.isTocOrTelit()) {
            // TokenID is only checked for presence; the request itself sends just the session
            // userId.
            if (TextUtils.isEmpty(loginUser.TokenID)) {
                ToastUtils.showMessage("用户信息校验失败，请重新登录。")
                EventBus.getDefault().post(ToggleOptions(false))
                return
            }
            HttpOkGoHelper.post(ApiUrls.getLoginUserInfo())
                .addParam("userId", UserSession.getUserId())
                .setShowLoading(!isBackGround)
                .toObservable(UserResponse::class.java)
                .subscribe({
                    if (!isBackGround) {
                        AnalyticsUtils.reportLoginUser(
                            it.data,
                            UserSession.getCurrentUser()
                        )
                        saveLoginPoint(it.data)
                    }
                    // Unlike the tgt flow, the cached bean is not rebuilt; onLoginSucceed only
                    // sets its isLogin flag.
                    onLoginSucceed(it.data, isBackGround)
                    if (isBackGround) {
                        AnalyticsUtils.reportDayFirstOpen(UserSession.getCurrentUser())
                    }
                }, {
                    backLoginFail(it, isBackGround)
                }).isDisposed
        } else {
            if (TextUtils.isEmpty(loginUser.username) || TextUtils.isEmpty(loginUser.password)) {
                ToastUtils.showMessage("用户信息校验失败，请重新登录。")
                EventBus.getDefault().post(ToggleOptions(false))
                return
            }
            // loginWithPassword yields the UserBean directly; this path neither reports the login
            // user nor saves a login point.
            LoginApi.loginWithPassword(loginUser.username, loginUser.password, !isBackGround)
                .subscribe({
                    onLoginSucceed(it, isBackGround)
                    LogUtils.warn("LOGIN", "在线登录成功")
                    if (isBackGround) {
                        AnalyticsUtils.reportDayFirstOpen(UserSession.getCurrentUser())
                    }
                }, {
                    backLoginFail(it, isBackGround)
                }).isDisposed
        }
    }

    /**
     * A NetWorkThrowable keeps the login state and is shown only in the foreground. Any other
     * error is always shown, and in the background it also reports a logout and calls onLogout.
     * Example: a background retry that hits a network error stays silent and keeps the user logged
     * in, while one that fails for another reason logs the user out.
     */
    private fun backLoginFail(throwable: Throwable, isBackGround: Boolean) {
        if (throwable is NetWorkThrowable) {
            if (!isBackGround) {
                ToastUtils.showMessage(throwable.message)
            }
        } else {
            ToastUtils.showMessage(throwable.message)
            LogUtils.warn("LOGIN", "登录失败:${throwable.message}")
            if (isBackGround) {
                AnalyticsUtils.reportLogout(UserSession.getCurrentUser())
                onLogout()
            }
        }
    }

    /**
     * 保存登录信息
     *
     * @param userBean UserInfo
     * @param isBackGround ::是否后台登录
     */
    @JvmStatic
    fun onLoginSucceed(
        userBean: UserBean,
        isBackGround: Boolean
    ) {
        LogUtils.warn(
            "LoginHelper",
            "onLoginSucceed isBackGround= " + isBackGround + " username = " + userBean.userName + " userid = " + userBean.getId()
        )
        Log.i("jqjq", "登录成功 ${AppUtils.getVersionInfo()} debugModel = ${GsonUtil.toJson(EnvironmentConfig.debugModel)}")
        // The order is cached flag, provider data, UserSession, the ToggleOptions(true) event,
        // then device binding.
        saveLoginStatus(true)
        UserProviderHelper.saveUserData(Utils.getContext(), userBean)
        UserSession.saveCurrentUser(userBean)
        EventBus.getDefault().post(ToggleOptions(true, isBackGround))
        bindDevice()
        if (ScreenUtils.isPcMode()) {
            LoginBroadcastSender.sendTeacherLogin()
        }
        // Background logins stamp today's date; the returned boolean is ignored here.
        if (isBackGround) {
            needDayFirstLoginInBackstage(true)
        }
    }

    @JvmStatic
    fun loginUserInfoFromCache(): LoginUserBean? {
        return AppPrefs.getLoginUser()
    }

    /** 记录是否是当天第一次登录：-后台登录-自动登录时记录  */
    @JvmStatic
    fun needDayFirstLoginInBackstage(updateDate: Boolean): Boolean {
        // Today is formatted as yyyy-MM-dd and compared with the stored string. On the first call
        // of a day with updateDate true, the result is true and the date is stored, so a second
        // call that day returns false. With updateDate false, it keeps returning true.
        val date = Date(System.currentTimeMillis())
        @SuppressLint("SimpleDateFormat") val format =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateString = format.format(date)
        return if (TextUtils.equals(dateString, AppPrefs.getTodayDateString())) {
            false
        } else {
            if (updateDate) {
                AppPrefs.setTodayDateString(dateString)
            }
            true
        }
    }

    /**
     * 获取基本信息 并保存用于上报
     */
    @JvmStatic
    @SuppressLint("StaticFieldLeak", "MissingPermission")
    fun useRecordInfo(activity: Activity?) {
        // A one-shot location client is used; the listener stops and destroys it only after a
        // successful fix (errorCode 0).
        val mLocationClientSingle: AMapLocationClient
        val mLocationOptionSingle = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mLocationOptionSingle.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOptionSingle.isGpsFirst = false
        //设置网络请求超时时间
        mLocationOptionSingle.httpTimeOut = 30000
        //设置定位间隔
        mLocationOptionSingle.interval = 2000
        //设置返回地址信息
        mLocationOptionSingle.isNeedAddress = true
        //设置只定位一次
        mLocationOptionSingle.isOnceLocation = true
        mLocationOptionSingle.isOnceLocationLatest = false
        //设置定位协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        mLocationOptionSingle.isSensorEnable = false
        //开启wifi扫描
        mLocationOptionSingle.isWifiScan = true
        //使用缓存定位
        mLocationOptionSingle.isLocationCacheEnable = true
        //地址语言使用默认设置
        mLocationOptionSingle.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        mLocationClientSingle = AMapLocationClient(Utils.getContext())
        mLocationClientSingle.setLocationOption(mLocationOptionSingle)
        mLocationClientSingle.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                // A null location or a non-zero errorCode leaves the AnalyticsUtils fields
                // unchanged.
                if (amapLocation != null && amapLocation.errorCode == 0) {
                    AnalyticsUtils.info.address = amapLocation.address
                    //省信息
                    AnalyticsUtils.info.province = amapLocation.province
                    //城市信息
                    AnalyticsUtils.info.city = amapLocation.city
                    //城区信息
                    AnalyticsUtils.info.area = amapLocation.district
                    // Coordinates are stored as strings.
                    AnalyticsUtils.info.longitude = amapLocation.longitude.toString()
                    AnalyticsUtils.info.latitude = amapLocation.latitude.toString()
                    // 停止定位
                    mLocationClientSingle.stopLocation()
                    //销毁定位客户端
                    mLocationClientSingle.onDestroy()
                }
            }
        })
        // Location starts only once coarse location permission is granted; activity may be null
        // here.
        PermissionUtils.request(
            activity,
            { mLocationClientSingle.startLocation() },
            permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
        // The Bluetooth adapter name goes into AnalyticsUtils.deviceName only when an adapter
        // exists and its name is non-null; otherwise the previous value stays.
        PermissionUtils.request(
            onGranted = {
                val adapter = BluetoothAdapter.getDefaultAdapter()
                if (adapter != null) {
                    val name = adapter.name
                    if (name != null) {
                        AnalyticsUtils.deviceName = adapter.name
                    }
                }
            },
            permissions = arrayOf(Manifest.permission.BLUETOOTH)
        )
    }

    @JvmStatic
    fun saveLoginPoint(userModel: UserBean) {
        // This saves point "0001". province, city and area come from the AnalyticsUtils.info
        // fields that useRecordInfo fills, so they hold the earlier values if no location fix has
        // arrived yet.
        PointNormal.save("0001") {
            this.dy_data = hashMapOf(
                "userId" to userModel.getId(),
                "province" to AnalyticsUtils.info.province,
                "city" to AnalyticsUtils.info.city,
                "area" to AnalyticsUtils.info.area,
                "versionCode" to AppUtils.getVersionCode().toString(),
                "channel" to AppChannel.channel.toString()
            )
            // login_id repeats the userId that is also placed in dy_data.
            this.login_id = userModel.getId()
        }
    }
}
