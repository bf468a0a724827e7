/*
 * Builds object-storage keys for homework uploads from the current date, a new id from
 * StringUtils.generateId and, for uploaded files, the extension of the given file name.
 */
package com.brasavia.common.oss

import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.FileUtils
import java.io.File

object OssPathBuilder {

    fun buildOcrQuestionImageKey(): String {
        val imageName = StringUtils.generateId()
        val userId = UserSession.getUserId()
        // The date folders are nested under the current user's id, and the key always ends in
        // .jpg.
        return "homework/ocrquesimg/${TimeUtils.formatDate("yyyy/MM/dd")}/${userId}/android_$imageName.jpg"
    }

    fun buildHomeworkKey(fileName: String?): String {
        val folderId = StringUtils.generateId()
        val extension = FileUtils.getExtension(fileName)
        // The same id names both the folder and the file, so each upload sits in a folder of its
        // own.
        return "homework/${TimeUtils.formatDate("yyyy/MM/dd")}/$folderId/$folderId.$extension"
    }

    fun buildHomeworkFilePath(fileName: String?): String {
        val id = StringUtils.generateId()
        val extension = FileUtils.getExtension(fileName)
        // Same layout as buildHomeworkKey, but joined with File.separator and with each date part
        // formatted on its own.
        return (
            "homework" +
                File.separator + TimeUtils.formatDate("yyyy") +
                File.separator + TimeUtils.formatDate("MM") +
                File.separator + TimeUtils.formatDate("dd") +
                File.separator + id +
                File.separator + id + "." + extension
            )
    }
}
