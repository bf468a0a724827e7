/*
 * Supplies the recording library with its storage locations: MP3 recordings go to a uniquely named
 * file in the record-audio directory, the cache path points at the cache-audio directory, and each
 * other format or name request returns null.
 */
package com.brasavia.pptAssistant.interactive.view

import cn.qssq666.voiceutil.utils.MediaDirectoryUtils
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.FileUtils
import java.io.File
import java.util.UUID

/**
 * 音频文件提供者
 */
internal class AudioRecordFileProvider : MediaDirectoryUtils.MediaManagerProvider {

    /**
     * 提供录音文件
     * @return File
     */
    override fun getTempMp3FileName(): File {
        // The directory is ensured before the File is built so its parent exists, and a random
        // UUID name gives each call a new file instead of overwriting an earlier recording.
        val path= StoragePaths.getRecordAudiosDir()
        FileUtils.ensureDirectory(path)
        return File(path, "${UUID.randomUUID()}.mp3")
    }

    override fun getTempAACFileName(): File? {
        return null
    }

    override fun productFileName(postfix: String): String? {
        return null
    }

    /**
     * 本地audio文件夹
     * @return File
     */
    override fun getCachePath(): File {
        return File(StoragePaths.getCacheAudiosDir())
    }

    override fun getTempAmrFileName(): File? {
        return null
    }

    override fun getTempCachePcmFileName(): File? {
        return null
    }

    override fun getTempCacheWavFileName(): File? {
        return null
    }

}
