/*
 * Describes a file a user has queued for upload, both as a Room row keyed by user and local path
 * and as a Parcelable handed between components. Its upload status is read through string checks
 * on uploadState. Once the server has saved the file, the entry can be turned into a
 * ResourceHistory. The Parcel holds userId, createTime, size, five strings, progress and fourteen
 * strings, and createFromParcel reads them back positionally in that same order.
 */
package com.brasavia.common.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

/**
 * 本地待上传课件 of one user, with the textbook place it goes to (empty bookCode = 网盘);
 * serviceId is the server's id once saved.
 */
@Entity(tableName = "localresource", primaryKeys = ["userId", "localPath"])
data class LocalResource(
    var userId: String = "",
    var createTime: Long = System.currentTimeMillis(),
    var size: Long = 0,
    var name: String = "",
    var localPath: String = "",
    var md5: String = "",
    var ext: String = "",
    var docType: String = "",
    var progress: Int = 0,
    var uploadState: String = "",
    var serviceId: String = "",
    var url: String = "",
    var gradeCode: String = "",
    var gradeName: String = "",
    var subjectCode: String = "",
    var subjectName: String = "",
    var editionCode: String = "",
    var editionName: String = "",
    var bookCode: String = "",
    var bookName: String = "",
    var cataCode: String = "",
    var cataName: String = "",
    var parentId: String = ""
) : Parcelable {

    /**
     * The history entry of this file once the server knows it under [id].
     */
    val isUploading get() = uploadState == "upload"

    /**
     * Only the exact value "success" counts; any other state is treated as not uploaded.
     */
    val isUploaded get() = uploadState == "success"

    /** The upload or its registration failed ("oss_fail", "http_fail"); it can be retried. */
    val isFail get() = uploadState.endsWith("_fail")

    /**
     * Copies name, url and ext into title, file_url and file_ext; lastOpenTime is left to its
     * default, so it takes the current time at the moment of the call.
     */
    fun createResourceHistory(id: String) =
        ResourceHistory(id = id, userId = userId, title = name, file_url = url, file_ext = ext, size = size)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeLong(createTime)
        dest.writeLong(size)
        listOf(name, localPath, md5, ext, docType).forEach { dest.writeString(it) }
        // progress is the only int in the sequence, so it must sit between the five strings before
        // it and the fourteen after it on both sides.
        dest.writeInt(progress)
        listOf(
            uploadState, serviceId, url, gradeCode, gradeName, subjectCode, subjectName, editionCode,
            editionName, bookCode, bookName, cataCode, cataName, parentId
        ).forEach { dest.writeString(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalResource> {
            override fun createFromParcel(source: Parcel): LocalResource {
                // Null strings from the Parcel become empty strings, and the two longs keep
                // createTime and size in the positions where they were written.
                val s = { source.readString() ?: "" }
                return LocalResource(
                    s(), source.readLong(), source.readLong(), s(), s(), s(), s(), s(), source.readInt(),
                    s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), s()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LocalResource>(size)
        }
    }
}
