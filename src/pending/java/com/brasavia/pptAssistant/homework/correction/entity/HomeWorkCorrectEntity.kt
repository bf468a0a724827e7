/*
 * One student's answer item in a homework correction list, holding its resource paths, scores,
 * revision state and teacher comment. The comment is cached in preferences under a key built from
 * the question id and the student id. The comment getter reads that cache lazily, saveComment
 * writes it and removeComment clears it. Paths prefer a local correction file over the remote
 * source. Because question and commentBean are lateinit, both must be set before any comment or
 * key method runs.
 */
package com.brasavia.pptAssistant.homework.correction.entity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.PreferenceHelper
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.homework.microlesson.model.MicroLessonModel
import com.brasavia.pptAssistant.main.teach.TeachFeatureSwitch
import com.brasavia.common.view.graffiti2.PageModel

class HomeWorkCorrectEntity : MultiItemEntity {
    var resId: String = ""
    var source: String = ""
    var oldSource: String = ""
    var comment: String = ""
        get() {
            // fall back to the locally cached comment
            if (field.isEmpty()) {
                // Storing the loaded value in the backing field lets later reads skip the
                // preference lookup once a non-empty comment is found.
                field = PreferenceHelper.getComment(signatureKey())
            }
            return field
        }
    var displayName: String = ""
        get() {
            if (TeachFeatureSwitch.isShowStudentName()) {
                return field
            } else {
                // stuNumber is zero-based, so 0 is shown as 学生1.
                return "学生${stuNumber + 1}"
            }
        }
    var stuNumber: Int = 0

    val checkImageKey: String
        get() {
            var source = if (!TextUtils.isEmpty(this.oldSource)) this.oldSource else this.source
            if (!TextUtils.isEmpty(source)) {
                // Prefers oldSource over source. For example, "homework/a.jpg" becomes
                // "homework/check/a.jpg", while a path already starting with "homework/check" is
                // kept as is.
                source = if (source.startsWith("homework/check")) source else source.replace("homework", "homework/check")
            } else {
                source = ""
            }
            return source
        }
    var isCorrected: Boolean = false
        get() = field || correctType != 1

    private fun signatureKey(): String {
        // Question id and student id joined with no separator; this is the preference key for the
        // cached comment.
        return "${question.currentQesId}${stuId}"
    }

    fun equalsKey(other: HomeWorkCorrectEntity?): Boolean {
        return this@HomeWorkCorrectEntity.signatureKey() == other?.signatureKey()
    }

    fun equalsQues(other: HomeWorkCorrectEntity?): Boolean {
        return this@HomeWorkCorrectEntity.question.currentQesId == other?.question?.currentQesId
    }

    var stuId: String = ""
    var shwId: String = ""
    var correctType: Int = 0
    var evaluateState: Int = 0
    var stuScores: String = ""

    /**
     * 8 拍照订正图片
     * 9 拍照订正录音
     */
    var resType: Int = 0
    var isNeedSave: Boolean = false
    var correctTimeStamp: Long = 0

    lateinit var commentBean: HomeWorkCommentBean
    val pageModel: PageModel by lazy {
        PageModel()
    }
    var isReviseEnable = false
    var isRevise = 0
    var againReviseState: Int = 0
    var reviseNumber: Int = 0

    lateinit var question: HomeWorkCorrectQuestionEntity
    var stuMicroCourse: String = ""
    var commonMicroCourse: String = ""
    lateinit var microLessonModel: List<MicroLessonModel>
    var duration: Int = 0
    var resCount: Int = 0
    var resNumber: Int = 0

    override fun getItemType(): Int {
        return 1
    }

    fun glideKey(): Long {
        // Using the local file's last-modified time changes the image cache key whenever the file
        // is rewritten; without a local file, correctTimeStamp is used instead.
        return if (FileUtils.isFileExist(localPath())) {
            FileUtils.getFileLastModified(localPath())
        } else {
            this.correctTimeStamp
        }
    }

    fun isAudio(): Boolean {
        return resType == 3 || resType == 9
    }

    fun isImage(): Boolean {
        return resType == 2 || resType == 8
    }

    fun localPath(): String {
        return StoragePaths.getCorrectFilePath(resId)
    }

    fun realPath(): String {
        val isLocalFileExist = FileUtils.isFileExist(localPath())
        val path: String
        // A local correction file wins over the remote source.
        path = if (isLocalFileExist) {
            localPath()
        } else {
            ApiUrls.addAliYunUrlIfNeed(source)
        }
        return path
    }


    fun removeComment(onlyLocal: Boolean = false) {
        // With onlyLocal set to true, only the preference copy is dropped, and the in-memory
        // comment and bean stay.
        if (!onlyLocal) {
            this.comment = ""
            commentBean.destroy()
        }
        PreferenceHelper.removeComment(signatureKey())
    }


    fun saveComment() {
        // The comment field ends up holding the bean serialized as JSON, which is also the form
        // that gets cached.
        this.comment = GsonUtil.jsonCreate(this.commentBean)
        PreferenceHelper.saveComment(signatureKey(), comment)
    }

}
