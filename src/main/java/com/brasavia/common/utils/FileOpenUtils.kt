/*
 * Opens a local file in another app. openFile asks createOpenIntent for a view intent whose MIME
 * type is looked up by file extension across the document, audio, video and image tables in
 * MimeTypes, then starts it. An unknown extension gives a null intent and a toast. Any exception
 * thrown while building or starting the intent shows the same toast.
 */
package com.brasavia.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileOpenUtils {
    private const val TAG = "FileOpenUtil"

    @JvmStatic
    fun openFile(context: Context, path: String) {
        LogUtils.w(TAG, "使用系统打开文件 path=$path")
        val substring = FileUtils.getFileExtension(path)
        try {
            val targetIntent = createOpenIntent(context, path)
            if (targetIntent == null) {
                ToastUtils.showMessage("无可打开" + substring + "文件的应用")
            } else {
                targetIntent.putExtra("SendCloseBroad", true)
                context.startActivity(targetIntent)
            }
        } catch (e: Exception) {
            ToastUtils.showMessage("无可打开" + substring + "文件的应用")
        }
    }

    /**
     * Returns null when the extension is not found in any table, so callers must check the result
     * before starting it.
     */
    fun createOpenIntent(context: Context, path: String?): Intent? {
        var targetIntent: Intent? = null
        val fileName = FileUtils.getFileExtension(path)
        var filetype = "*/*"
        var hasType = false
        val allMimeTypes =
            MimeTypes.documentMimeTypes + MimeTypes.audioMimeTypes +
                    MimeTypes.videoMimeTypes + MimeTypes.imageMimeTypes
        for (key in allMimeTypes.keys) {
            // Matching ignores case, so "PDF" and "pdf" find the same entry; where two tables
            // share a key, the table added later in the sum wins.
            if (fileName.equals(key, ignoreCase = true)) {
                filetype = allMimeTypes[key].toString()
                hasType = true
            }
        }
        if (hasType) {
            targetIntent = Intent(Intent.ACTION_VIEW)
            // From N on, a FileProvider content URI with a read grant is used, because file URIs
            // cannot be passed to other apps there; the authority must equal the package name plus
            // ".fileProvider". Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                targetIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val uri = FileProvider.getUriForFile(
                    context, context.packageName + ".fileProvider", File(path)
                )
                targetIntent.setDataAndType(uri, filetype)
            } else {
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                val data = Uri.fromFile(File(path))
                targetIntent.setDataAndType(data, filetype)
            }
        }
        return targetIntent
    }
}
