/*
 * Holds one cloud disk entry as the list JSON gives it, plus transient UI state: the selection
 * flag, the new-folder marker and the download row. The download getters all read downloadRes.
 * State "download" means in progress, "success" means done, and anything else, including a null
 * row, counts as not started. Progress falls back to 0. Only id, title, file_ext, file_url,
 * file_size, file_md5 and user_id go through a Parcel, so every other field comes back with its
 * default.
 */
package com.brasavia.pptAssistant.courseware.model

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.data.entities.ResourceHistory
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper

/**
 * A file or folder of the cloud disk (resource getList). addBtn marks the "new folder" entry of a
 * folder row; downloadRes is this file's row in the Room download list, if it was downloaded.
 */
class ResourceFile() : Parcelable {
    var id: String = ""
    var title: String = ""
    var file_ext: String = ""
    var file_url: String = ""
    var file_size: Long = 0
    var file_md5: String = ""
    var create_time: String = ""
    var is_folder: Int = 0
    var parent_id: String = ""
    var user_id: String = ""
    var user_realname: String = ""
    var downloads: Int = 0
    var previews: Int = 0

    @Transient
    var selected: Boolean = false

    @Transient
    var addBtn: Boolean = false

    @Transient
    var downloadRes: DownloadResource? = null

    val fileMd5: String get() = file_md5

    /**
     * The type is resolved from title and extension joined with a dot, so title "notes" with
     * file_ext "pdf" is checked as "notes.pdf".
     */
    val docType: DocType get() = ResourceOpenHelper.resolveDocType("$title.$file_ext")

    val isDownloading: Boolean get() = downloadRes?.downloadState == "download"

    val isDownloaded: Boolean get() = downloadRes?.downloadState == "success"

    /**
     * This is also true when downloadRes is null or its state is any value other than "download"
     * or "success".
     */
    val isDownloadInit: Boolean get() = !isDownloading && !isDownloaded

    val progress: Int get() = downloadRes?.progress ?: 0

    /** Documents are opened with the reader once they are on the phone. */
    val isWpsOpenDoc: Boolean
        get() = docType == DocType.ppt || docType == DocType.doc || docType == DocType.excel || docType == DocType.pdf

    /**
     * Checks that the downloaded copy's local path still points at a file that exists, so a row
     * marked "success" can still fail this check.
     */
    val isFileStateOk: Boolean get() = FileUtils.isFileExists(downloadRes?.local_path)

    /**
     * The history row is tied to the user signed in when it is built.
     */
    fun createResourceHistory() = ResourceHistory(
        id = id, userId = UserSession.getUserId(), title = title, file_url = file_url, file_ext = file_ext, size = file_size
    )

    /**
     * Fields are read in exactly the order writeToParcel writes them, so a field added on one side
     * must be added on the other. Fields that are not parcelled keep their defaults, for example
     * is_folder 0, so a parcelled folder arrives looking like a file.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        file_ext = parcel.readString() ?: ""
        file_url = parcel.readString() ?: ""
        file_size = parcel.readLong()
        file_md5 = parcel.readString() ?: ""
        user_id = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(file_ext)
        dest.writeString(file_url)
        dest.writeLong(file_size)
        dest.writeString(file_md5)
        dest.writeString(user_id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResourceFile> {
        override fun createFromParcel(parcel: Parcel) = ResourceFile(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ResourceFile>(size)
    }
}
