/*
 * Sets up app-wide services when the process starts. onCreate runs shared utility setup and
 * analytics pre-init in every process. Only in the main process does it then install fragment
 * navigation, start InitIntentService, register the logout receiver, set up the image viewers and
 * the RxJava error handler, and configure RxHttp. Cloud push registration and the login
 * notification channel come after that block and run in every process. Vendor push channels are
 * registered only from the cloud push success callback.
 */
package com.brasavia.pptAssistant

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.widget.ImageView

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.brasavia.common.rxhttp.RxHttpConfig
import com.brasavia.common.utils.AppModeUtil
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.launcher.broadcast.LogoutBroadcastReceiver
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.lzy.ninegrid.NineGridView
import com.umeng.commonsdk.UMConfigure
import com.weikaiyun.fragmentation.Fragmentation
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * description ：启动
 */
open class PPTAssistantApplication : Application() {

    companion object {
        private const val TAG: String = "PPTAssistantApplication"
    }

    /**
     * Image loader for NineGridView: getCacheImage offers no bitmap, and display loads the URL
     * through GlideLoader with corners rounded by the dp_5 dimension in pixels.
     */
    class NineGridImageLoader : NineGridView.ImageLoader {

        override fun getCacheImage(url: String): Bitmap? = null

        override fun onDisplayImage(context: Context, imageView: ImageView, url: String) {
            GlideLoader.loadUrlWithRadius(
                imageView, url, CommonUtils.dimenToPixelSize(R.dimen.dp_5)
            )
        }
    }

    /**
     * 初始化退出广播接收者. The teacher desktop (another app) sends it, so it is registered exported; from
     * Android 14 an app targeting 34+ must say so, or registering throws.
     */
    private fun initBroadcastReceiver(context: Context) {
        val receiver = LogoutBroadcastReceiver()
        // The registerReceiver overload with an export flag exists only from API 33 (TIRAMISU).
        // Earlier versions use the two-argument call, where a dynamically registered receiver is
        // exported by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, receiver.createIntentFilter(), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, receiver.createIntentFilter())
        }
    }

    /**
     * 初始化阿里云推送
     */
    private fun initCloudChannel(c: Context) {
        PushServiceFactory.init(c)
        val pushService = PushServiceFactory.getCloudPushService()
        // Vendor channels are registered only inside onSuccess. A failed cloud registration leaves
        // them unregistered and only logs the error code and message.
        pushService.register(c, object : CommonCallback {
            override fun onSuccess(response: String) {
                LogUtils.w(
                    TAG, "云推送初始化成功   response=$response     设备Id=${pushService.deviceId}"
                )
                registerVendorChannels()
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                LogUtils.e(TAG, "云推送初始化失败$errorCode $errorMessage")
            }

            // Huawei registration gets the Application itself, while the other vendors get the
            // passed context c.
            private fun registerVendorChannels() {
                //注册小米Push,参数：Context,appId，appKey
                MiPushRegister.register(c, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                //注册华为Push,参数：Context
                HuaWeiRegister.register(this@PPTAssistantApplication)
                //注册OPPOPush,参数：Context,appKey,appSecret
                OppoRegister.register(
                    c, "YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET"
                )
                //注册VIVOPush
                VivoRegister.register(c)
            }
        })
    }

    /**
     * 初始化全局处理错误的消费着
     **/
    private fun initErrorHandler() {
        // Without a handler, RxJava hands undeliverable errors to the thread's uncaught-exception
        // handler, which normally ends the app; this consumer only logs the message.
        RxJavaPlugins.setErrorHandler(GlobalErrorConsumer)
    }

    private object GlobalErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            //将未捕获的 Error 进行统一处理
            LogUtils.w(TAG, "全局错误处理：${t.message}")
        }
    }

    /**
     * 初始化消息推送
     */
    private fun initMessagePush() {
        // Notification channels exist only from API 26 (O), so older versions skip this step.
        // Creating channel id "1" again on a later launch keeps the user's settings and can only
        // update its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0最新特性
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val channel = NotificationChannel("1", "登录", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "用于接收授权登录的消息"
            channel.enableLights(true) //开启通知指示灯
            channel.setShowBadge(true)
            channel.lightColor = Color.RED
            channel.enableVibration(false)
            channel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500, 400, 300, 200, 400
            )
            // notificationManager is cast as nullable, so no channel is created if the service is
            // missing.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * 初始化九宫图
     */
    private fun initNineGridView() {
        NineGridView.setImageLoader(NineGridImageLoader())
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(applicationContext)
        com.coorchice.library.utils.LogUtils.DEBUG = false
        UMConfigure.preInit(applicationContext, "YOUR_UMENG_APP_KEY", "CHANNEL_PPTASSISTANT")
        // The block below runs only in the main process; the calls after it run in every process
        // that creates this Application.
        if (AppModeUtil.isMainProcess()) {
            Fragmentation.builder().stackViewMode(Fragmentation.BUBBLE).debug(false).install()
            InitIntentService.start(applicationContext, "CHANNEL_PPTASSISTANT")
            initBroadcastReceiver(this)
            BigImageViewer.initialize(GlideImageLoader.with(applicationContext))
            initErrorHandler()
            initNineGridView()
            RxHttpConfig.init()
        }
        val application: Application = Utils.getApp()
        initCloudChannel(application)
        //8.0消息推送优化
        initMessagePush()
    }
}
