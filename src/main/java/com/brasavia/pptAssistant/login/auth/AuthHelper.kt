/*
 * Runs a verification page in a JS-bridge WebView and hands its result to the UI. initWebView
 * builds the view and calls fetchAuthId, which fetches an id from the server once and caches it.
 * loadAuthPage then opens a bundled page with that id and registers two bridge handlers: one
 * resizes the WebView, and one forwards the result to the single AuthCallback. All state lives in
 * this singleton, so the latest setDialogCallback call decides who receives results.
 */
package com.brasavia.pptAssistant.login.auth

import android.annotation.SuppressLint
import android.content.Context
import android.util.Size
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.login.auth.bean.ResultBean
import com.brasavia.pptAssistant.login.auth.bean.SizeReadyBean
import com.brasavia.common.http.BaseStringResponse
import com.brasavia.pptAssistant.main.browser.FixedBridgeWebView
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.rxjava.rxlife.life
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 验证帮助类
 */
object AuthHelper {
    const val TAG = "AuthHelper"
    /**
     * lateinit, so initWebView must run before loadAuthPage or either bridge handler touches it.
     */
    lateinit var fixedBridgeWebView: FixedBridgeWebView
    private var callback: AuthCallback? = null
    var windowSize: Size? = null
    /**
     * Starts empty so the first fetchAuthId goes to the server, while a cached id lets later calls
     * load the page with no request.
     */
    var authId: String? = ""

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(context: Context, owner: LifecycleOwner) {
        //初始化WebView相关设置
        fixedBridgeWebView = FixedBridgeWebView(context)
        fixedBridgeWebView.settings.javaScriptEnabled = true
        fixedBridgeWebView.settings.allowFileAccess = true
        fixedBridgeWebView.isHorizontalScrollBarEnabled = false
        fixedBridgeWebView.isVerticalScrollBarEnabled = false

        //从服务器获取AuthId并加载
        fetchAuthId(owner)
    }

    /**
     * webview设置回调
     */
    private fun loadAuthPage(authId: String) {
        // The id is passed as a query parameter to a page in the app assets, and the handler names
        // below must match the names that page calls.
        fixedBridgeWebView.loadUrl("file:///android_asset/auth/auth.html?id=$authId")
        // 弹窗尺寸的回调
        fixedBridgeWebView.registerHandler("setWindowSize", SizeReadyHandler)
        // 验证完成的回调
        fixedBridgeWebView.registerHandler("onCodeGet", CodeGetHandler)
    }

    /**
     * 获取AuthId并加载，已有AuthId时直接加载
     */
    fun fetchAuthId(owner: LifecycleOwner) {
        // A null or empty id triggers a request whose response is mapped to its data string and
        // bound to owner's lifecycle.
        if (authId.isNullOrEmpty()) {
            HttpOkGoHelper.get(ApiUrls.getVerificationAppId())
                .toObservable(BaseStringResponse::class.java)
                .map(AuthDataMapper)
                .life(owner)
                .subscribe(AuthIdConsumer, AuthErrorConsumer)
        } else {
            loadAuthPage(authId!!)
        }
    }

    interface AuthCallback {
        fun onVerifySuccess(ticket: String, randstr: String)
        fun onVerifyFailed()
    }

    /**
     * 设置针对Fragment验证码的回调
     */
    fun setDialogCallback(
        fragment: DialogFragment?,
        callback: (Pair<String, String>) -> Unit
    ) {
        // Each call replaces the previous callback. Both outcomes dismiss the fragment if one was
        // given, and only success passes on the ticket and randstr pair.
        this.callback = object : AuthCallback {
            override fun onVerifySuccess(ticket: String, randstr: String) {
                fragment?.dismiss()
                callback.invoke(ticket to randstr)
            }

            override fun onVerifyFailed() {
                fragment?.dismiss()
            }
        }
    }

    private object AuthDataMapper : Function<BaseStringResponse, String> {
        override fun apply(it: BaseStringResponse) = it.data
    }

    private object AuthIdConsumer : Consumer<String> {
        override fun accept(id: String) {
            authId = id
            LogUtils.w(TAG, "获取id成功$id")
            loadAuthPage(id)
        }
    }

    private object AuthErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            LogUtils.w(TAG, "获取id失败${it.message}")
            // Nothing is cached on failure, so the next fetchAuthId retries the request.
            ToastUtils.showErrorMessage(it)
        }
    }

    private object SizeReadyHandler : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            LogUtils.w(TAG, "弹窗尺寸回调 $data")
            GsonUtil.fromJson(data, SizeReadyBean::class.java)?.let {
                val width = CommonUtils.dp2px(it.sdkView.width.toFloat())
                val height = CommonUtils.dp2px(it.sdkView.height.toFloat())
                windowSize = Size(width, height)
                //设置弹窗尺寸
                fixedBridgeWebView.layoutParams?.let { layoutParams ->
                    layoutParams.height = height
                    layoutParams.width = width
                    // Reassigning layoutParams applies the new size. If the WebView has no layout
                    // params yet, the size is only kept in windowSize.
                    fixedBridgeWebView.layoutParams = layoutParams
                }
            }
        }
    }

    private object CodeGetHandler : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            LogUtils.w(TAG, "code获取 onCodeGet = $data")
            // Null or unparseable data returns silently, so neither callback fires and the dialog
            // stays open.
            val resultBean = GsonUtil.fromJson(data, ResultBean::class.java) ?: return
            // ret 0 is the only success value. If no callback has been set, neither branch has any
            // effect.
            if (resultBean.ret == 0) {
                callback?.onVerifySuccess(resultBean.ticket, resultBean.randstr)
            } else {
                callback?.onVerifyFailed()
            }
        }
    }
}
