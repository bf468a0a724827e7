/*
 * Adds banner-page behaviour on top of the browser fragment. A JS bridge handler finishes the host
 * activity. A long press on the web view builds a dialog that copies an account name to the
 * clipboard and then opens the com.tencent.mm app. A download listener picks a file name and asks
 * for confirmation before passing the download to DownloadUtils. All of this is wired in initView
 * after super.initView(), and the fileName field is shared between the listener and its dialog's
 * confirm action.
 */
package com.brasavia.pptAssistant.main.banner

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import com.brasavia.common.utils.DownloadUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class BannerFragment : BrowserFragment() {
    private fun gotoWeChat() {
        try {
            // Targets that app's launcher activity directly by component, and NEW_TASK starts it
            // in its own task.
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showMessage("检查到您手机没有安装微信，请安装后使用该功能")
        }

    }

    private var wechatDialog: ConfirmDialog? = null
    private fun showWeChatDialog() {
        // Any earlier dialog still showing is dismissed before the field is overwritten, so
        // repeated long presses do not leave it open.
        if (wechatDialog != null) {
            if (wechatDialog!!.isShowing) {
                wechatDialog!!.dismiss()
            }
        }
        // On confirm, the dialog copies the plain-text name, shows a toast, then tries to open the
        // app.
        wechatDialog = ConfirmDialog.create(mContext, "关注\"示例机构\"公众号", "去关注") {
            val clipboard = _mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(getString(R.string.app_name_my), "示例机构公众号")
            clipboard.setPrimaryClip(clipData)
            ToastUtils.showMessage("公众号名称已复制到剪切板")
            gotoWeChat()
        }
    }


    override fun initView() {
        super.initView()
        getWebView()?.apply {
            // When page script calls "gotoExperience", the hosting activity is closed, and the
            // data and callback are ignored.
            this.registerHandler("gotoExperience", object : BridgeHandler {
                override fun handler(data: String?, function: CallBackFunction?) {
                    _mActivity.finish()
                }

            })
            setLongClickable(true)
            setOnLongClickListener(View.OnLongClickListener {
                showWeChatDialog()
                // Returning false leaves the long press unconsumed, so the WebView's default
                // long-press handling still runs.
                false
            })
            setDownloadListener(MyWebViewDownLoadListener())
        }
    }


    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String,
                                     mimetype: String, contentLength: Long) {
            // MP4 files are named with the current epoch milliseconds plus ".mp4". Other files
            // take the URL's file name, decoded as UTF-8.
            if (TextUtils.equals(mimetype, "video/mp4")) {
                fileName = "${System.currentTimeMillis()}.mp4"
            } else {
                fileName = FileUtils.getFileNameFromUrl(url)
                // If decoding throws on a malformed escape, fileName keeps the undecoded name set
                // just above.
                try {
                    fileName = URLDecoder.decode(FileUtils.getFileNameFromUrl(url), "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }

            }
            // The confirm action reads the fileName field when it runs, not a value captured here.
            ConfirmDialog.create(mContext, "是否下载 $fileName ？",
                    message = "文件大小：${FileUtils.formatFileSize(contentLength)}") {
                DownloadUtils.download(mContext, url, mimetype, fileName)
            }
        }
    }

    /**
     * The download listener writes this field, and it stays null until the first download starts.
     */
    private var fileName: String? = null

    companion object {
        /**
         * The params are stored in the arguments bundle under BrowserActivity.KEY_PARAMS.
         */
        fun newInstance(params: BrowserParamsModel?): BannerFragment {
            val args = Bundle()
            args.putParcelable(BrowserActivity.KEY_PARAMS, params)
            val fragment = BannerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
