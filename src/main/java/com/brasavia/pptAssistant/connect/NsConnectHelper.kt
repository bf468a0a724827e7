/*
 * Drives the connection to a discovered NS device. connectLightClass stores the model, starts a
 * three-second ConnectTimeoutCallback timer and opens ConnectManager with connectListener. Its
 * onSuccess either sends an enter request, whose reply reaches onEnterMessage and leads to
 * sendStart, or goes straight to onStartMessage. onStartMessage cancels the timer, stores the
 * screen size, posts success and starts the HeartbeatChecker interval. deviceModel, deviceId,
 * pendingDeviceId, isReConnect and reConnectCount are shared with HeartbeatChecker and the other
 * callbacks, and progress goes out as StatusMessage events on the EventBus.
 */
package com.brasavia.pptAssistant.connect

import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ActivityUtils
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.MyCountDownTimer
import com.brasavia.common.utils.NetworkUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.wifi.WifiUtils
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.connect.msg.StatusMessage
import com.brasavia.pptAssistant.connect.msg.StuOnScreenMessage
import com.brasavia.pptAssistant.login.helper.LoginHelper
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel
import com.brasavia.pptAssistant.main.haveclass.dialog.ConnectFailDialogFragment
import com.brasavia.rtsp.service.RealCastService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

object NsConnectHelper {
    private const val TAG = "NsConnectHelper"
    private const val CONNECT_TIMEOUT = 3000L

    //心跳重连次数
    internal var reConnectCount = 0

    private const val sMaxVersion = 2
    private const val sMinVersion = 2

    /**
     * One instance is reused: showReConnectDialog removes it before adding it again, so repeated
     * failures show a single dialog.
     */
    private val connectFailDialogFragment: ConnectFailDialogFragment by lazy {
        ConnectFailDialogFragment.newInstance()
    }


    /**
     * Subscription of the heartbeat interval; startHeart replaces it and stopHeart disposes it.
     */
    private var disposable: Disposable? = null

    private var deviceId = ""   //设备唯一id(区分每一个ns设备)

    private var stuOnScreen = false   //学生是否同屏
    var screenId: String? = null    //同屏id

    var isAutoRealCast = false //是否是自动开启实时的推流
    var autoEnterDeviceId = "" //大屏开课时自动进班的设备id
    /**
     * Last model given to connectLightClass; HeartbeatChecker and ConnectFailListener reconnect to
     * it.
     */
    var deviceModel: DeviceFindModel? = null
        private set
    /**
     * Set to true only by HeartbeatChecker, and cleared by each connectLightClass call.
     */
    internal var isReConnect = false //是否是重连（重连时不发送进入请求）
    /**
     * Device id from the last enter message, or this device's id when no enter request is sent;
     * onStartMessage only proceeds when it equals deviceId.
     */
    private var pendingDeviceId = ""
    /**
     * Connect-timeout countdown; cancelCountDownTimer stops it on success, on failure or when a
     * new attempt starts.
     */
    private var mc: MyCountDownTimer? = null

    fun getDeviceId() = deviceId

    fun isStuOnScreen() = stuOnScreen

    internal fun showReConnectDialog() {
        // Shows nothing when there is no top activity; commitAllowingStateLoss lets the dialog be
        // added even after the activity has saved its state.
        ActivityUtils.getTopActivity()?.fragmentManager?.beginTransaction()?.run {
            remove(connectFailDialogFragment)
            connectFailDialogFragment.setListener(ConnectFailListener())
            add(connectFailDialogFragment, "ConnectFailDialogFragment")
            commitAllowingStateLoss()
        }
    }

    private val activityWatcher = ActivityWatcher()

    internal val connectListener = object : ConnectListener {
        override fun onDisconnected(code: Int) {
            if (code == 0) {
                LogUtils.warn(TAG, "NsConnectListener 已断开指令同屏 code = 0 ")
            } else {
                LogUtils.warn(TAG, "NsConnectListener ns链接失败 code =$code")
                LogUtils.record("NS连接失败 是热点=${WifiUtils.isWifiApEnabled()} 本机ip=${NetworkUtils.getIpAddress(Utils.getApp())}")
            }
            Utils.getApp().unregisterActivityLifecycleCallbacks(activityWatcher)
            // The watcher is unregistered for every code, but only codes other than 0 and 7 cancel
            // the timer, post fail and show the reconnect dialog.
            if (code != 0 && code != 7) {
                cancelCountDownTimer()
                EventBus.getDefault().post(StatusMessage("fail"))
                showReConnectDialog()
            }
        }

        override fun onSuccess() {
            LogUtils.debug(TAG, "ns链接成功返回")
            // 监听页面切换
            Utils.getApp().registerActivityLifecycleCallbacks(activityWatcher)
            // 需要进入且不是重连时，先发送进入请求
            if (deviceModel!!.reqenter && !isReConnect) {
                // The reply comes back through onEnterMessage, which checks the device id before
                // sending start.
                ConnectManager.getInstance().sendRequestEnter(deviceId)
            } else {
                // Setting pendingDeviceId to this device's own id lets the check in onStartMessage
                // pass, and the start reuses the stored screen size and stuOnScreen value.
                pendingDeviceId = deviceId
                onStartMessage(ScreenUtils.getPcWidth(), ScreenUtils.getPcHeight(), stuOnScreen)
            }

        }
    }


    /**
     * 连接NS设备
     */
    fun connectLightClass(model: DeviceFindModel) {
        this.deviceModel = model
        isReConnect = false //首次连接不是重连
        if (!NsConnectHelper.checkVersion(model)) {//先判断版本
            EventBus.getDefault().post(StatusMessage("fail"))
            return
        }
        EventBus.getDefault().post(StatusMessage("start"))
        LogUtils.debug(TAG, "开始连接NS =${GsonUtil.toJson(model)}")
        // Falls back to the user id when the Android ID is empty, so deviceId always identifies
        // this phone in the enter and start exchange.
        deviceId = DeviceUtils.getAndroidID().run {
            if (this!!.isEmpty()) {
                UserSession.getUserId()
            } else {
                this
            }
        }

        //连接定时器
        cancelCountDownTimer()
        // Three seconds with one-second ticks; if onStartMessage has not cancelled it by then,
        // ConnectTimeoutCallback fails the connection.
        mc = MyCountDownTimer(CONNECT_TIMEOUT, 1000L).apply {
            setListener(ConnectTimeoutCallback())
            start()
        }
        //创建连接
        ConnectManager.getInstance().init(Utils.getApp()).setListener(connectListener).connect(model.getWsUrl(), model.getSessionId())

    }


    private fun startHeart() {
        // Stopping first keeps two intervals from feeding HeartbeatChecker at once.
        stopHeart()
        //开启心跳检测
        reConnectCount = 0
        // First check after one second, then one every five seconds, all on the main thread.
        disposable = Observable.interval(1, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(HeartbeatChecker)
    }

    //停止定时心跳
    internal fun stopHeart() {
        disposable?.dispose()
    }

    //取消定时器
    private fun cancelCountDownTimer() {
        mc?.cancel()
        LogUtils.debug(TAG, "取消连接计时")
    }

    //断开连接
    fun destroyConnect(closePush: Boolean = true, ignorePoint: Boolean) {
        stopHeart() //先停心跳
        if (closePush) RealCastService.closePush(ignorePoint)
        ConnectManager.getInstance().destroyConnect()

    }

    fun onEnterMessage(deviceId: String, bEnter: Int) {
        LogUtils.debug(TAG, "收到进入指令, bEnter = $bEnter ,deviceId = $deviceId this.deviceId =${this.deviceId}")
        // The id is stored before the check, so an enter message for another device also blocks a
        // later onStartMessage for this one.
        pendingDeviceId = deviceId
        if (this.deviceId != deviceId) {
            return
        }
        // 1 means the screen accepted, and the start request carries the login flag and the
        // model's connect and QR code types; any other value is a refusal that closes the
        // connection.
        if (bEnter == 1) {
            ConnectManager.getInstance().sendStart(if (LoginHelper.isLogin()) 1 else 0, "", "", deviceModel!!.connectType, deviceModel!!.qrCodeType)
        } else {
            cancelCountDownTimer()
            ConnectManager.getInstance().destroyConnect()
            EventBus.getDefault().post(StatusMessage("fail"))
            ToastUtils.showMessage("大屏拒绝连接")
        }
    }

    /**
     * Ends the attempt like a refusal: the timer is cancelled, the connection is closed and fail
     * is posted.
     */
    fun onNoTeacherMessage() {
        cancelCountDownTimer()
        ConnectManager.getInstance().destroyConnect()
        EventBus.getDefault().post(StatusMessage("fail"))
        ToastUtils.showMessage("大屏未连接，请连接后重试")
    }

    /**
     * 接收PC端返回的开始消息
     */
    fun onStartMessage(width: Int, height: Int, stuOnScreen: Boolean) {
        if (deviceId != pendingDeviceId) {
            LogUtils.debug(TAG, "不是相同的deviceId")
            return
        }
        // Cancelling here is what keeps ConnectTimeoutCallback from failing a connection that did
        // succeed.
        cancelCountDownTimer()
        ScreenUtils.setPcWidth(width)
        ScreenUtils.setPcHeight(height)
        setStuOnScreen(stuOnScreen)
        EventBus.getDefault().post(StatusMessage("success"))
        NsUploadFile.getInstance()
        // The heartbeat starts only after a successful start, so HeartbeatChecker does not run
        // during the first connect.
        startHeart()
    }


    /**
     * Posts StuOnScreenMessage on every call, even when the value is unchanged.
     */
    fun setStuOnScreen(stuOnScreen: Boolean) {
        this.stuOnScreen = stuOnScreen
        //通知学生同屏状态
        EventBus.getDefault().post(StuOnScreenMessage(stuOnScreen))
    }


    private fun checkVersion(model: DeviceFindModel): Boolean {
        return true
    }
}
