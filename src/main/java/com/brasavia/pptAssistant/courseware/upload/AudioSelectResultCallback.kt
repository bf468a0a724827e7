/*
 * Handles the result of an audio picker by resolving the returned URI to a file path on the IO
 * dispatcher. It then either adds that file to the local resource fragment or shows a
 * file-not-found toast. The work runs in a scope tied to the fragment's lifecycle.
 */
package com.brasavia.pptAssistant.courseware.upload

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.rxLifeScope
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.pptAssistant.helper.UriPathResolver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 音频选择结果回调
 * 
 * @param fragment 关联的本地资源Fragment
 */
internal class AudioSelectResultCallback(private val fragment: LocalResourceFragment) : ActivityLauncher.ActivityResultCallback {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // A cancelled result or a null intent is dropped silently, with no toast.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            fragment.rxLifeScope.launch {
                withContext(Dispatchers.IO) {
                    val path = UriPathResolver.getPathFromUri(fragment.getHostActivity(), uri)

                    // Both an unresolved path and a resolved path that is no longer on disk lead
                    // to the toast.
                    if (path != null && FileUtils.isFileExists(path)) {
                        fragment.addLocalFile(File(path))
                    } else {
                        ToastUtils.showMessage("文件不存在")
                    }
                }
            }
        }
    }
}
