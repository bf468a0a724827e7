/*
 * Adds the image paths picked from the album to the local resource fragment's files, off the main
 * thread, in a scope tied to the fragment's lifecycle.
 */
package com.brasavia.pptAssistant.courseware.upload

import androidx.lifecycle.rxLifeScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从相册选择图片结果回调
 * 
 * @param fragment 关联的本地资源Fragment
 */
internal class AddImageFromAlbumCallback(private val fragment: LocalResourceFragment) : (List<String>) -> Unit {
    override fun invoke(paths: List<String>) {
        fragment.rxLifeScope.launch {
            // addLocalFile runs once per path, in list order, on the IO dispatcher; an empty list
            // adds nothing.
            withContext(Dispatchers.IO) {
                paths.forEach { path ->
                    fragment.addLocalFile(File(path))
                }
            }
        }
    }
}
