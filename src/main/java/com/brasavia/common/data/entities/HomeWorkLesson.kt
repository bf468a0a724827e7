/*
 * Carries a homework lesson between components as a Parcelable while also being a Room entity,
 * with stuTitle travelling only through the Parcel. writeToParcel and createFromParcel must keep
 * one field order: seven strings, fileSize, progress, thirteen strings, modifyScope as an int,
 * then stuTitle. Reading is positional, so adding, removing or moving a constructor field means
 * changing both sides together.
 */
package com.brasavia.common.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

/**
 * 作业微课: a lesson recorded for a homework question, kept until its upload and submit succeed
 * (uploadState upload, oss_fail, http_fail); passed to the recorder and the upload service.
 */
@Entity(tableName = "homeworklessons", primaryKeys = ["id"])
data class HomeWorkLesson(
    var id: String = "",
    var uid: String = "",
    var md5: String = "",
    var title: String = "",
    var allTitle: String = "",
    var path: String = "",
    var duration: String = "",
    var fileSize: Long = 0,
    var progress: Float = 0f,
    var uploadState: String = "",
    var microCourseUrl: String = "",
    var teaId: String = "",
    var teaName: String = "",
    var workId: String = "",
    var stuId: String = "",
    var stuName: String = "",
    var cardQuestionLevel: String = "",
    var cardQuestionId: String = "",
    var questionId: String = "",
    var questionName: String = "",
    var type: String = "",
    var targetType: String = "",
    var modifyScope: Boolean = false
) : Parcelable {
    /** 仅学生可见时的标题（与 allTitle 对应）；不入库，随 Parcel 传给录屏 */
    var stuTitle: String = ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(id, uid, md5, title, allTitle, path, duration).forEach { dest.writeString(it) }
        dest.writeLong(fileSize)
        dest.writeFloat(progress)
        listOf(
            uploadState, microCourseUrl, teaId, teaName, workId, stuId, stuName, cardQuestionLevel,
            cardQuestionId, questionId, questionName, type, targetType
        ).forEach { dest.writeString(it) }
        // Written as 1 or 0 and read back by comparing with 1.
        dest.writeInt(if (modifyScope) 1 else 0)
        // stuTitle is declared in the class body, so the data class leaves it out of equals, copy
        // and toString, and it must be carried by hand here.
        dest.writeString(stuTitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeWorkLesson> {
            override fun createFromParcel(source: Parcel): HomeWorkLesson {
                // Turns a null string read from the Parcel into an empty string, matching the
                // non-null fields.
                val s = { source.readString() ?: "" }
                // All constructor arguments are read before apply runs, so stuTitle is read last,
                // just as it was written last.
                return HomeWorkLesson(
                    s(), s(), s(), s(), s(), s(), s(), source.readLong(), source.readFloat(),
                    s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), s(),
                    source.readInt() == 1
                ).apply { stuTitle = s() }
            }

            override fun newArray(size: Int) = arrayOfNulls<HomeWorkLesson>(size)
        }
    }
}
