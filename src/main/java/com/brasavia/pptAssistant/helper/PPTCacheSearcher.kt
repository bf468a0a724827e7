package com.brasavia.pptAssistant.helper

import com.brasavia.common.utils.MimeTypes
import io.reactivex.Observable
import java.io.File
import java.util.Locale

/**
 * Finds the resource files (documents, images, audio, video) in a folder and its subfolders; a
 * single resource file is emitted as it is.
 */
object PPTCacheSearcher {

    @JvmStatic
    fun getLocalResourceFiles(root: File): Observable<File> = Observable.fromIterable(collect(root, ArrayList()))

    private fun collect(file: File, out: MutableList<File>): List<File> {
        if (file.isDirectory) {
            file.listFiles()?.filterNot { it.isHidden }?.sortedBy { it.name }?.forEach { collect(it, out) }
        } else if (file.isFile && isResource(file)) {
            out.add(file)
        }
        return out
    }

    private fun isResource(file: File): Boolean {
        val ext = file.extension.lowercase(Locale.ROOT)
        return ext in MimeTypes.documentMimeTypes || ext in MimeTypes.imageMimeTypes ||
                ext in MimeTypes.audioMimeTypes || ext in MimeTypes.videoMimeTypes
    }
}
