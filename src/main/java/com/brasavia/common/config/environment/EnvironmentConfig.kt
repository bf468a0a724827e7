/*
 * Holds debug settings in a `DebugModel` that is persisted as JSON under the "debugModel" key in
 * the "SP_TEST" store. When the object is first used, `init` loads the model and schedules
 * `applyBaseUrl`. That step applies WebView debugging and logcat settings once `Utils` reports it
 * is ready. The URL checks compare the model's custom URL with the fixed constants.
 */
package com.brasavia.common.config.environment

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.brasavia.common.utils.AppModeUtil
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import kotlin.jvm.JvmStatic

object EnvironmentConfig {

    const val TEST_URL = "https://test.service.example"
    const val STUDENT_SERVICE_URL = "https://students.service.example"
    const val XW_TEST_URL = "https://preview.service.example/"
    private const val SP_NAME = "SP_TEST"
    /**
     * Assigned by `initDebugModel` in `init`, so it is set before any accessor below can run.
     */
    lateinit var debugModel: DebugModel

    @JvmStatic
    fun isResourceDbDebuggable() = debugModel.canDebugResourceDb

    @JvmStatic
    fun getCustomUrl() = debugModel.customUrl

    @JvmStatic
    fun isStudentServiceUrl() = TextUtils.equals(debugModel.customUrl, STUDENT_SERVICE_URL)

    @JvmStatic
    fun isTestUrl() = debugModel.customUrl == TEST_URL

    @JvmStatic
    fun isXwTestUrl() = debugModel.customUrl == XW_TEST_URL

    @JvmStatic
    fun startEnvironmentActivity(context: Context) {
        context.startActivity(Intent(context, EnvironmentActivity::class.java))
    }

    @JvmStatic
    fun isUseMinVersion() = debugModel.useMinVersionCode

    fun isAutoUpload() = debugModel.autoUpload

    fun canDebugWebView() = debugModel.canDebugWebView

    init {
        initDebugModel()
        applyBaseUrl()
    }

    fun loadDebugModel(): DebugModel {
        val debugModelJson = KeyValueStore.open(SP_NAME).getString("debugModel")
        val debugModel = DebugModel()
        // Falls back to a default model when parsing yields null.
        return GsonUtil.fromJson(debugModelJson, DebugModel::class.java) ?: debugModel
    }

    fun applyBaseUrl() {
        // Reads `debugModel` only when the task runs, so a model reloaded before then is the one
        // applied.
        Utils.runWhenReady(Runnable {
            val model = debugModel

            // WebView debugging is changed only in debug mode, while the logcat setting is always
            // applied.
            if (AppModeUtil.isDebugMode()) {
                WebView.setWebContentsDebuggingEnabled(model.canDebugWebView)
            }

            LogUtils.getLogger().setLogcatEnabled(model.canLogcat)

            Log.i(
                "jqjq",
                ("${AppUtils.getVersionName()} webview = ${model.canDebugWebView} logcat = ${model.canLogcat} url = ${getCustomUrl()}")
            )
        })
    }

    fun initDebugModel() {
        debugModel = loadDebugModel()
    }

    /**
     * Only persists the model. `initDebugModel` and `applyBaseUrl` must run again for the change
     * to take effect.
     */
    fun saveDebugModel(model: DebugModel) {
        KeyValueStore.open(SP_NAME).putString("debugModel", GsonUtil.toJson(model))
    }
}
