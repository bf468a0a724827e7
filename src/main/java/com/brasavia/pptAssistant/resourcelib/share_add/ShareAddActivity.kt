/*
 * Copies the file described by the launching intent and records it in the database, as a micro
 * course when it is a video and as a resource otherwise. initView starts this work in a
 * Coroutine.async block, which shows a toast with the outcome. The onFinally handler closes the
 * activity, and the onError handler logs and toasts any exception.
 */
package com.brasavia.pptAssistant.resourcelib.share_add

import android.content.Intent
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger

class ShareAddActivity : BaseActivity(R.layout.activity_share_add) {

    private val TAG = "ShareAddActivity"

    override fun initView() {
        copyAndSave(intent)
    }

    /**
     * Back presses are ignored, so the user cannot leave while the copy and save run; the activity
     * closes through finish in onFinally.
     */
    override fun onBackPressedSupport() {
        //do nothing
    }

    private fun copyAndSave(intent: Intent?) {
        Coroutine.async {
            val uriParseResult = ResourceAddManger.parseIntent(intent)
            // Set only after a successful copy, so it stays false when parsing yields null or the
            // copy fails.
            var isMicroCourse = false
            // copy the shared file first, then save it as a micro course or as a resource
            val result = uriParseResult?.run {
                if (ResourceAddManger.copyFile(this)) {
                    isMicroCourse = this.isVideo
                    if (isMicroCourse) {
                        // A save counts as successful when the database call returns a non-null
                        // value.
                        ResourceAddManger.saveVideoToDb(destPath, fileName) != null
                    } else {
                        ResourceAddManger.saveResourceToDb(destPath, fileName) != null
                    }
                } else {
                    false
                }
            } ?: false
            val message = if (result) {
                if (isMicroCourse) {
                    if (result) {
                        "保存成功，请在本地微课列表查看"
                    } else {
                        "保存微课失败"
                    }
                } else {
                    if (result) {
                        "保存成功，请在本地资源列表查看"
                    } else {
                        "保存资源失败"
                    }
                }
            } else {
                "复制文件失败"
            }
            if (message.isNotEmpty()) {
                ToastUtils.showToast(message)
            }
        }.onFinally {
            finish()
        }.onError {
            // Exceptions from parsing, copying or saving are logged and also shown to the user
            // with their message.
            LogUtils.e(TAG, "添加资源/微课失败 ${it.localizedMessage}")
            ToastUtils.showToast("添加资源/微课失败 ${it.localizedMessage}")
        }
    }
}
