package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.Utils
import java.io.File
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

class DeleteResourceTask(private val resourceModel: ResourceModel) {
    fun run() {
        // Looked up before any deletion, because the else branch needs the stored record.
        val pptResource =
            Utils.getAppDatabase().pptResourceDao().findByPath(resourceModel.localUrl)
        // Files in the app's own resource folder are deleted with their record; others are only flagged as deleted
        if (FileUtils.getParentDir(resourceModel.localUrl) == StoragePaths.getResourceAddDir() + File.separator) {
            FileUtils.deleteFile(resourceModel.localUrl)
            Utils.getAppDatabase().pptResourceDao().deleteByPath(resourceModel.localUrl)
        } else {
            // A record for this path must exist here; a null lookup throws NullPointerException.
            pptResource!!.hasDelete = true
            Utils.getAppDatabase().pptResourceDao().update(pptResource)
        }
    }
}
