/*
 * Maps a local File to a new PPTResource built from its name, absolute path, size and modification
 * time, stores it through pptResourceDao and returns it.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.Utils
import io.reactivex.functions.Function
import java.io.File

internal object ResourceFromFileMapper : Function<File, PPTResource> {

    override fun apply(file: File): PPTResource {
        val resource = PPTResource()
        resource.title = file.name
        resource.path = file.absolutePath
        resource.size = file.length()
        resource.createTime = file.lastModified()
        resource.hasDelete = false
        // Hashing reads the whole file, so this step's time grows with file size.
        resource.md5 = FileUtils.getFileMD5ToString(resource.path)
        // The row is inserted before returning, so each mapped file is saved even if later steps
        // fail.
        Utils.getAppDatabase().pptResourceDao().insert(resource)
        return resource
    }
}
