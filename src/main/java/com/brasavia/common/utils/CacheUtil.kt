/*
 * Finds app cache directories and deletes or measures them on Dispatchers.IO. getAllCacheDir
 * builds the full list from the app context and StoragePaths. Entries that depend on mounted
 * external storage are dropped when it is unmounted. clearAllCache deletes every listed directory,
 * clearWebViewCache deletes a subset, and getTotalCacheSize adds up FileUtils.getSize over the
 * same full list. Both clear operations remove the WebView database files before deleting any
 * directories.
 */
package com.brasavia.common.utils

import android.content.Context
import android.os.Environment
import com.brasavia.common.api.StoragePaths
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CacheUtil {
    suspend fun clearAllCache() {
        // Deletion is blocking file work, so it runs on the IO dispatcher, and callers must be
        // inside a coroutine.
        withContext(Dispatchers.IO) {
            clearWebViewDb()
            for (dir in getAllCacheDir()) {
                FileUtils.delete(dir)
            }
        }
    }

    suspend fun clearWebViewCache() {
        withContext(Dispatchers.IO) {
            clearWebViewDb()
            val context = Utils.getApp()
            // This subset leaves out the video cache and the two StoragePaths directories. It
            // still deletes the whole internal and external cache dirs, not just WebView data.
            val dirsArray =
                arrayOf(
                    getWebViewCacheDir(context),
                    getX5WebViewCacheDir(context),
                    getInnerCacheDir(context),
                    getExtraCacheDir(context),
                ).filterNotNull().toMutableList()
            for (dir in dirsArray) {
                FileUtils.delete(dir)
            }
        }
    }

    /**
     * Returns 0 when every directory is filtered out. It measures the same list that clearAllCache
     * deletes.
     */
    suspend fun getTotalCacheSize(): Long = withContext(Dispatchers.IO) {
        var size: Long = 0
        for (f in getAllCacheDir()) {
            size += FileUtils.getSize(f)
        }
        size
    }

    private fun clearWebViewDb() {
        // WebView 缓存数据库
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Utils.getApp().deleteDatabase("webview.db")
            Utils.getApp().deleteDatabase("webviewCache.db")
        }
    }

    /** 获得所有缓存文件 */
    private fun getAllCacheDir(): MutableList<File> {
        val context = Utils.getApp()
        // Entries are null when external storage is unmounted, or when externalCacheDir or
        // getExternalFilesDir returns null. filterNotNull removes them.
        return listOf(
            getTbsVideoCacheDir(context),
            getWebViewCacheDir(context),
            getX5WebViewCacheDir(context),
            getInnerCacheDir(context),
            getExtraCacheDir(context),
            getHomeworkPhotoTempDir(),
            getLearningWallPhotoDir(),
        ).filterNotNull().toMutableList()
    }

    // 外部存储上的应用缓存目录
    private fun getExtraCacheDir(context: Context): File? {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir
        } else null
    }

    // 作业图片缓存目录
    private fun getHomeworkPhotoTempDir(): File {
        // Unlike the learning wall directory, this File is built whatever the mount state is.
        return File(StoragePaths.getHomeworkDir())
    }

    // 应用默认数据缓存地址
    private fun getInnerCacheDir(context: Context): File {
        return context.cacheDir
    }

    private fun getLearningWallPhotoDir(): File? {
        // 学习墙缓存
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(StoragePaths.getLearningWallDir())
        } else null
    }

    // 腾讯视频缓存地址
    // /sdcard/Android/data/应用/files/VideoCache
    private fun getTbsVideoCacheDir(context: Context): File? {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.getExternalFilesDir("VideoCache")
        } else null
    }

    // 原生的webview缓存数据
    private fun getWebViewCacheDir(context: Context): File {
        // getDir creates the directory if it does not exist, so even measuring the cache can
        // create it.
        return context.getDir("webview", Context.MODE_PRIVATE)
    }

    // x5内核的内核webview缓存
    private fun getX5WebViewCacheDir(context: Context): File {
        return context.getDir("x5webview", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getCachePath(context: Context): String {
        // The null check on externalCacheDir guards the !! on the next line. Otherwise the path
        // falls back to the internal cacheDir.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            && context.externalCacheDir != null
        ) {
            context.externalCacheDir!!.absolutePath
        } else {
            context.cacheDir.absolutePath
        }
    }
}
