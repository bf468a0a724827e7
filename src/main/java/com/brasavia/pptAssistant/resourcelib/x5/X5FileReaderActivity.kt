/*
 * Opens a document in the X5 reader view, downloading it first when the launch marks it as remote.
 * start packs the path and the local flag into the intent, and initView reads them back and calls
 * openFile either directly or after download. download keeps one cached copy per url. openFile
 * records the local path that the open-with-system button needs, and hands the file to another app
 * when the reader cannot take its extension. The reader is stopped in onDestroy.
 */
package com.brasavia.pptAssistant.resourcelib.x5

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.UploadProgressCallback
import com.brasavia.common.utils.FileOpenUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.tencent.smtt.sdk.TbsReaderView

/**
 * Shows a document (ppt, doc, xls, pdf, txt) in the X5 reader. A remote file is downloaded into the
 * download folder first; "open with system" hands the local file to another app.
 */
class X5FileReaderActivity : BaseActivity(R.layout.activity_x5_file_reader), TbsReaderView.ReaderCallback {

    companion object {
        private const val KEY_PATH = "KEY_PATH"
        private const val KEY_IS_LOCAL = "KEY_IS_LOCAL"

        fun start(context: Context, path: String, isLocal: Boolean) {
            context.startActivity(
                Intent(context, X5FileReaderActivity::class.java)
                    .putExtra(KEY_PATH, path)
                    .putExtra(KEY_IS_LOCAL, isLocal)
            )
        }
    }

    private var readerView: TbsReaderView? = null
    private var localPath: String? = null

    override fun initView() {
        findViewById<android.view.View>(R.id.tv_open_with_system).setOnClickListener {
            // Until a remote file has been downloaded, localPath is null, so the button only shows
            // a toast.
            localPath?.let { FileOpenUtils.openFile(this, it) } ?: ToastUtils.showMessage("文件尚未下载完成")
        }
        // Without a path there is nothing to show, so the screen closes.
        val path = intent.getStringExtra(KEY_PATH) ?: return finish()
        // A missing flag counts as local.
        if (intent.getBooleanExtra(KEY_IS_LOCAL, true)) openFile(path) else download(path)
    }

    private fun download(url: String) {
        // The file name comes from the url's hash in hex plus its extension, so the same url
        // always maps to the same file and a second open skips the download.
        val target = StoragePaths.getDownloadResDir() + "/" + Integer.toHexString(url.hashCode()) +
                "." + FileUtils.getFileExtension(url)
        if (FileUtils.isFileExists(target)) return openFile(target)
        // The tag lets both callbacks dismiss exactly this loading view.
        CommonLoadView.show(this, "正在下载").tag = "x5"
        OssHelper.download(ApiUrls.stripBaseUrl(url), target, callback = object : UploadProgressCallback {
            // Both callbacks post their work to the UI thread before touching views or opening the
            // reader.
            override fun onSuccess() = runOnUiThread {
                CommonLoadView.dismiss("x5")
                openFile(target)
            }

            override fun onProgress(progress: Float) = Unit

            override fun onFailure(msg: String?) = runOnUiThread {
                CommonLoadView.dismiss("x5")
                ToastUtils.showMessage("文件下载失败 $msg")
                // A failed download closes the screen, since there is no file to show.
                finish()
            }
        })
    }

    private fun openFile(path: String) {
        localPath = path
        val view = TbsReaderView(this, this)
        readerView = view
        findViewById<RelativeLayout>(R.id.contentView).addView(
            view, 0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // preOpen checks whether the reader supports this extension; if it does not, the file goes
        // to another app instead.
        if (view.preOpen(FileUtils.getFileExtension(path), false)) {
            view.openFile(bundleOf(TbsReaderView.KEY_FILE_PATH to path, TbsReaderView.KEY_TEMP_PATH to cacheDir.path))
        } else {
            FileOpenUtils.openFile(this, path)
        }
    }

    override fun onCallBackAction(action: Int?, args: Any?, result: Any?) {
    }

    override fun onDestroy() {
        // The reader is stopped before the activity is torn down, and only if a file was ever
        // opened.
        readerView?.onStop()
        super.onDestroy()
    }
}
