/*
 * Sends a ShareModel to QQ or Qzone through the Tencent SDK, and reports whether a QQ-family app
 * is installed. A single Tencent instance lives in the companion, so every QqShare object reuses
 * it, including the fresh one ShareManager creates for each share. share creates that instance on
 * first use and release drops it. The QQ path builds its Bundle through buildParams, while the
 * Qzone path sets its keys inline. Both paths pass the shared ShareListener, whose callbacks are
 * empty, so the outcome of a share is never reported back to the caller.
 */
package com.brasavia.pptAssistant.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.brasavia.common.utils.AppUtils
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QqShare : ShareAudioHandler {

    companion object {
        val tag = QqShare::class.java.simpleName

        const val APP_ID = "YOUR_QQ_APP_ID"
        /**
         * Shared by every QqShare instance; initTencent sets it and release clears it.
         */
        private var tencent: Tencent? = null

        private val listener = ShareListener()

        /**
         * Creates the instance only when none exists, so repeated shares reuse it; after release,
         * the next call builds a new one.
         */
        fun initTencent(context: Context) {
            if (tencent == null) {
                tencent = Tencent.createInstance(APP_ID, context)
            }
        }

        fun formatError(e: UiError): String {
            return "code = " + e.errorCode + " ,msg = " + e.errorMessage + " ,detail=" + e.errorDetail
        }
    }


    /**
     * context is cast to Activity in both branches, so passing a non-Activity context throws
     * ClassCastException.
     */
    override fun share(context: Context, model: ShareModel) {
        initTencent(context)
        // 300 shares to QQ, any other type shares to Qzone
        if (model.shareType == 300) {
            val params =
                buildParams(model.title, model.description, model.url, model.shareType).apply {
                    putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                    if (!TextUtils.isEmpty(model.thumbUrl)) putString(
                        QQShare.SHARE_TO_QQ_IMAGE_URL,
                        model.thumbUrl
                    )
                }
            tencent!!.shareToQQ(context as Activity, params, listener)
        } else {
            // The Qzone image key takes a list, so the single thumbnail URL is wrapped in one.
            // Unlike the QQ path, which skips an empty thumbUrl, this path adds it
            // unconditionally.
            val list = ArrayList<String>()
            val params = Bundle().apply {
                putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT)
                putString(QzoneShare.SHARE_TO_QQ_APP_NAME, AppUtils.getAppName())
                putString(QzoneShare.SHARE_TO_QQ_SUMMARY, model.description)
                putString(QzoneShare.SHARE_TO_QQ_TITLE, model.title)
                putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, model.url)
                list.add(model.thumbUrl)
                putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list)
            }
            tencent!!.shareToQzone(context as Activity, params, listener)
        }

    }

    /**
     * Returns true as soon as QQ, TIM or the lite QQ package is found installed, checking in that
     * order.
     */
    override fun isAvailable(context: Context): Boolean {
        return when {
            AppUtils.isAppInstalled(ChatAppPackages.QQ_PACKAGE) -> true
            AppUtils.isAppInstalled(ChatAppPackages.TIM_PACKAGE) -> true
            AppUtils.isAppInstalled(ChatAppPackages.QQ_LITE_PACKAGE) -> true
            else -> false
        }
    }


    /**
     * Adds title, summary, target URL and app name only when they are non-empty, so blank fields
     * are left out of the Bundle rather than sent as empty strings.
     */
    private fun buildParams(title: String, info: String, targetUrl: String, shareType: Int): Bundle {
        return Bundle().apply {
            if (!TextUtils.isEmpty(title)) {
                this.putString(QQShare.SHARE_TO_QQ_TITLE, title)
            }
            if (!TextUtils.isEmpty(info)) {
                this.putString(QQShare.SHARE_TO_QQ_SUMMARY, info)
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                this.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
            }
            if (!TextUtils.isEmpty(AppUtils.getAppName()))
                this.putString(QQShare.SHARE_TO_QQ_APP_NAME, AppUtils.getAppName())
            if (shareType == 301)
                this.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)
            this.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "ask return key")
        }
    }


    /**
     * Nulls the instance so the next share creates a new one. A second call without a share
     * in between hits tencent!! on null.
     */
    fun release() {
        tencent!!.releaseResource()
        tencent = null

    }

    private class ShareListener : IUiListener {

        override fun onComplete(o: Any) {
        }

        override fun onError(uiError: UiError) {
        }

        override fun onCancel() {
        }

    }


}
