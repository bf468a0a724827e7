package com.brasavia.pptAssistant.interactive.view

import cn.qssq666.voiceutil.b.a
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.FileUtils
import java.io.File
import java.util.UUID

/**
 * 音频文件提供者
 */
internal class AudioRecordFileProvider : a.a_2 {

    /**
     * 提供录音文件
     * @return File
     */
    override fun e(): File {
        val path= StoragePaths.getRecordAudiosDir()
        // The directory is created before the File is returned for writing.
        FileUtils.ensureDirectory(path)
        // A random UUID name gives each recording its own file, so earlier recordings are never
        // overwritten.
        return File(path, "${UUID.randomUUID()}.mp3")
    }

    override fun a(): File? {
        return null
    }

    override fun b(postfix: String): String? {
        return null
    }

    /**
     * 本地audio文件夹
     * @return File
     */
    override fun c(): File {
        // Unlike e(), this does not create the directory.
        return File(StoragePaths.getCacheAudiosDir())
    }

    override fun d(): File? {
        return null
    }

    override fun f(): File? {
        return null
    }

    override fun g(): File? {
        return null
    }

}
