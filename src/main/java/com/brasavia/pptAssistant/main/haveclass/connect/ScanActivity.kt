/*
 * Opens the camera scanner with its own layout and back button. It returns the first decoded QR
 * text to the caller as a RESULT_OK extra, then closes.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import com.brasavia.pptAssistant.R
import com.google.zxing.Result
import com.king.zxing.CaptureActivity

/**
 * 扫描大屏上的二维码（连接或扫码登录），识别到的文本交回给打开它的页面
 */
class ScanActivity : CaptureActivity() {

    override fun getLayoutId() = R.layout.activity_scan

    override fun initUI() {
        super.initUI()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun onScanResultCallback(result: Result): Boolean {
        // Callers read the text under EXTRA_RESULT. Returning true tells CaptureActivity that the
        // result is handled here.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, result.text))
        finish()
        return true
    }

    companion object {
        const val EXTRA_RESULT = "SCAN_RESULT"
    }
}
