/*
 * Lets a developer pick the server base URL and the debug switches kept in the DebugModel, and
 * apply them without restarting. initView loads the stored model and shows it in the radio group,
 * the URL field and the switches. It also wires the title bar so that the right button saves and
 * any other click closes the screen. save reads the widgets back into that same model object and
 * rejects URLs without an http or https scheme. It then stores, reloads and applies the settings
 * before closing.
 */
package com.brasavia.common.config.environment

import android.view.ViewGroup
import com.brasavia.common.R
import com.brasavia.common.base.CommonBaseActivity
import com.brasavia.common.databinding.ActivityEnvironmentConfigBinding
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.ToastUtils
import com.tencent.smtt.sdk.QbSdk

/**
 * 环境配置 (opened by a long press on the login logo): the server every ApiUrls address starts
 * with (production, test, xw test or a custom URL) and the debug switches, kept by
 * EnvironmentConfig; 保存 stores them and applies them at once.
 */
class EnvironmentActivity : CommonBaseActivity(R.layout.activity_environment_config) {

    private lateinit var binding: ActivityEnvironmentConfigBinding

    override fun initView() {
        // Binds to the first child of the content frame, which is the root of the layout already
        // set on this activity, instead of inflating a second copy.
        binding = ActivityEnvironmentConfigBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val model = EnvironmentConfig.loadDebugModel()
        binding.apply {
            // Any stored URL other than the three presets, such as a hand-typed server, checks the
            // custom option; the input field shows the stored URL in every case.
            when (model.customUrl) {
                DebugModel.DEFAULT_URL -> cbServer.isChecked = true
                EnvironmentConfig.TEST_URL -> cbTest.isChecked = true
                EnvironmentConfig.XW_TEST_URL -> cbXwTest.isChecked = true
                else -> cbCustom.isChecked = true
            }
            edtUrlInput.setText(model.customUrl)
            swAutoUpload.isChecked = model.autoUpload
            swLogcat.isChecked = model.canLogcat
            swResource.isChecked = model.canDebugResourceDb
            swVersion.isChecked = model.useMinVersionCode
            swWebview.isChecked = model.canDebugWebView
            tvVersion.text = "${AppUtils.getAppVersionName()}(${AppUtils.getAppVersionCode()})"
            btnX5.text = "重置X5内核 (${QbSdk.getTbsVersion(this@EnvironmentActivity)})"
            btnX5.setOnClickListener {
                QbSdk.reset(this@EnvironmentActivity)
                ToastUtils.showMessage("X5内核已重置")
            }
            commonTitle.setListener { view ->
                if (view.id == R.id.tv_right) save(model) else finish()
            }
        }
    }

    private fun save(model: DebugModel) {
        val url = when (binding.groupOption.checkedRadioButtonId) {
            R.id.cb_server -> DebugModel.DEFAULT_URL
            R.id.cb_test -> EnvironmentConfig.TEST_URL
            R.id.cb_xw_test -> EnvironmentConfig.XW_TEST_URL
            else -> binding.edtUrlInput.text.toString().trim().trimEnd('/')
        }
        // The check runs before the model is touched, so a rejected URL leaves both the model and
        // the store unchanged and keeps the screen open.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            ToastUtils.showMessage("请输入以 http:// 或 https:// 开头的地址")
            return
        }
        binding.apply {
            model.customUrl = url
            model.autoUpload = swAutoUpload.isChecked
            model.canLogcat = swLogcat.isChecked
            model.canDebugResourceDb = swResource.isChecked
            model.useMinVersionCode = swVersion.isChecked
            model.canDebugWebView = swWebview.isChecked
        }
        // Stores the model first and then has EnvironmentConfig re-read its settings and apply the
        // base URL, so the chosen server takes effect at once.
        EnvironmentConfig.saveDebugModel(model)
        EnvironmentConfig.initDebugModel()
        EnvironmentConfig.applyBaseUrl()
        ToastUtils.showMessage("已切换到 $url")
        finish()
    }
}
