package com.brasavia.common.data.entities

import androidx.room.Entity
import com.brasavia.common.api.StoragePaths

/**
 * 下载的课件; the file goes to the download folder under its id and extension.
 */
@Entity(tableName = "downloadresource", primaryKeys = ["id"])
data class DownloadResource(
    var id: String = "",
    var title: String = "",
    var file_url: String = "",
    var file_ext: String = "",
    var file_md5: String = "",
    var progress: Int = 0,
    var downloadState: String = "",
    var local_path: String = "${StoragePaths.getDownloadResDir()}/$id.$file_ext"
)
