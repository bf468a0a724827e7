package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.Utils
import java.io.File
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

/**
 * Deletes the record by microId for every model; files outside the resource-add folder stay on
 * disk.
 */
class DeleteClassRecordTask(private val resourceModel: ResourceModel) {
    fun run() {
        Utils.getAppDatabase().classRecordDao().deleteById(resourceModel.microId)
        // Only files stored directly in the app's own resource folder are removed from disk
        if (FileUtils.getParentDir(resourceModel.localUrl) == StoragePaths.getResourceAddDir() + File.separator) {
            FileUtils.deleteFile(resourceModel.localUrl)
        }
    }
}
