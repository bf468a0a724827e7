/*
 * Keeps the correction queue for one homework: a flat list of questions built from a class entity,
 * and a growing list of student answer entries loaded from the server page by page. Either
 * initQuestionList or getQuestionList must run first, because both call reset, which sets the
 * class and clears the lists and paging cursor. Loading walks the questions in order:
 * questionIndex picks the current question and lastStuId marks where its next page starts. An
 * empty page moves on to the next question. Callers address entries by their position in
 * resEntities, and submit sends one student's entries and clears their save flags.
 */
package com.brasavia.pptAssistant.homework.correction.data

import android.text.TextUtils
import androidx.annotation.IntRange
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseHttpResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectClassEntity
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectQuestionEntity
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectSubmitBean
import com.brasavia.pptAssistant.homework.correction.response.HomeWorkCorrectImageResponse
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.homework.microlesson.model.MicroLessonModel
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class CorrectData(private val hwId: String, private val type: Int) {
    /**
     * Index into questionEntities of the question whose pages are being loaded; isEnd is true once
     * it reaches the list size.
     */
    private var questionIndex = 0
    var totalCount = 0
    private var classId = ""
    /**
     * Student id of the last entry on the previous page, sent as the paging cursor; empty means
     * the question's first page is next.
     */
    private var lastStuId = ""
    /**
     * Sent with every list request; with type 3 and the value -1, the response's totalCount is
     * also recorded.
     */
    var reviseType = -1

    /**
     * All loaded entries in load order, grouped by question and then by student; positions passed
     * to the other methods index into this list.
     */
    val resEntities = mutableListOf<HomeWorkCorrectEntity>()
    private val questionEntities = mutableListOf<HomeWorkCorrectQuestionEntity>()

    /**
     * Gathers every entry that shares a key with the entry at position, so all of a student's
     * answers for that item are saved together.
     */
    fun saveCorrectResult(position: Int, isRepulse: Boolean = false): Observable<List<HomeWorkCorrectEntity>> {
        return submit(getCurrentStudentResEntities(position), isRepulse)
    }

    fun submit(submit: List<HomeWorkCorrectEntity>, isRepulse: Boolean = false): Observable<List<HomeWorkCorrectEntity>> {
        // An empty list returns at once without a request, because shwId is read from the first
        // element.
        if (submit.isEmpty()) return Observable.just(listOf())
        // Entries whose local file exists have their source set to the check image key before the
        // submit bean is built from them.
        submit.forEach { if (FileUtils.isFileExists(it.localPath())) it.setSource(it.getCheckImageKey()) }
        return HttpOkGoHelper.post(ApiUrls.saveCorrectResult())
                .addParam("shwId", submit[0].getShwId())
                .addParam("userId", UserSession.getUserId())
                .addParam("realname", UserSession.getRealName())
                .addParam("isRepulse", if (isRepulse) "1" else "0")
                .addParam("correctJson", HomeWorkCorrectSubmitBean.createCorrectSubmitBean(submit))
                .toObservable(BaseHttpResponse::class.java)
                .compose(RxTransformers.applySchedulers())
                .map { submit }
                .doOnNext {
                    // Runs only after a successful response, so isCurrentStudentNeedSave turns
                    // false; on error the flags stay set.
                    it.forEach { entity ->
                        entity.isNeedSave = false
                    }
                }
    }

    /**
     * Clears both lists and the paging cursor, so every loaded entry and question position becomes
     * invalid.
     */
    fun reset(classId: String) {
        this.classId = classId
        this.resEntities.clear()
        this.questionEntities.clear()
        this.questionIndex = 0
        this.lastStuId = ""
    }

    /**
     * With a known resId, serves entries already loaded after it before making any request;
     * otherwise it fetches the next server page.
     */
    fun getCorrectList(resId: String = ""): Observable<List<HomeWorkCorrectEntity>> {
        if (!TextUtils.isEmpty(resId)) {
            var pos = resEntities.indexOfFirst { it.getResId() == resId }
            if (pos != -1) {
                val curQueId = resEntities[pos].getQuestion().getCurrentQesId()
                var tempStuId = ""
                var stuCount = 0
                val nextList = mutableListOf<HomeWorkCorrectEntity>()
                // The pre-increment starts the scan just after the matched entry.
                for (i in ++pos until resEntities.size) {
                    if (curQueId == resEntities[i].getQuestion().getCurrentQesId()) {
                        // The count rises only when the student id changes, so several consecutive
                        // entries from one student count once.
                        if (tempStuId != resEntities[i].getStuId()) {
                            tempStuId = resEntities[i].getStuId()
                            stuCount++
                        }
                        // Stops at the sixth distinct student. For example, with entries
                        // A,A,B,C,D,E,F following the match, A through E (six entries) are
                        // returned and F is left.
                        if (stuCount > PAGE_LIMIT) break
                        nextList.add(resEntities[i])
                    } else {
                        break
                    }
                }
                // Any entry of a different question ends the scan. If nothing follows, it falls
                // through to a network fetch.
                if (nextList.isNotEmpty()) return Observable.just(nextList)
            }
        }
        return if (isEnd()) Observable.just(listOf()) else recursiveGetCorrectList()
    }

    fun getCurrentEntity(@IntRange(from = 0) position: Int): HomeWorkCorrectEntity? {
        return resEntities.getOrNull(position)
    }

    fun getCurrentQuestion(@IntRange(from = 0) position: Int): HomeWorkCorrectQuestionEntity? {
        return questionEntities.getOrNull(position)
    }

    /**
     * Scans the whole list, so matching entries are included wherever they sit, not only the ones
     * next to position.
     */
    fun getCurrentStudentResEntities(position: Int): List<HomeWorkCorrectEntity> {
        val needSaveList = mutableListOf<HomeWorkCorrectEntity>()
        resEntities.forEach {
            if (it.equalsKey(getCurrentEntity(position))) {
                needSaveList.add(it)
            }
        }
        return needSaveList
    }

    fun getQuestionCount(): Int {
        return questionEntities.size
    }

    fun getResourceCount(): Int {
        return resEntities.size
    }

    /**
     * Does the same flattening as initQuestionList, but inside a stream, running reset for each
     * emitted class entity.
     */
    fun getQuestionList(): ObservableTransformer<HomeWorkCorrectClassEntity, List<HomeWorkCorrectQuestionEntity>> {
        return ObservableTransformer {
            it.doOnNext { classEntity -> reset(classEntity.getClassid()) }
                    .flatMap {
                        // A question with iscorrect 1 becomes one entry with a null child.
                        // Otherwise each child becomes its own entry, and a question with no
                        // children adds nothing.
                        for (questionEntity in it.getQueslist()) {
                            if (questionEntity.getIscorrect() == 1) {
                                questionEntities.add(
                                        HomeWorkCorrectQuestionEntity(
                                                questionEntity,
                                                null
                                        )
                                )
                            } else {
                                for (questionChild in questionEntity.getChilds()) {
                                    questionEntities.add(
                                            HomeWorkCorrectQuestionEntity(
                                                    questionEntity,
                                                    questionChild
                                            )
                                    )
                                }
                            }
                        }
                        // Emits the internal mutable list itself, so later resets also change what
                        // subscribers hold.
                        Observable.just(questionEntities)
                    }
        }
    }

    fun initQuestionList(classEntry: HomeWorkCorrectClassEntity) {
        this.reset(classEntry.getClassid())
        for (questionEntry in classEntry.getQueslist()) {
            if (questionEntry.getIscorrect() == 1) {
                questionEntities.add(HomeWorkCorrectQuestionEntity(questionEntry, null))
            } else {
                for (questionChildEntry in questionEntry.getChilds()) {
                    questionEntities.add(HomeWorkCorrectQuestionEntity(questionEntry, questionChildEntry))
                }
            }
        }
    }

    fun isCurrentStudentNeedSave(position: Int): Boolean {
        return getCurrentStudentResEntities(position).any { it.isNeedSave }
    }

    fun isEnd(): Boolean {
        return this.questionIndex >= questionEntities.size
    }

    /**
     * 移除同步学生
     * 状态为已批改、终端批阅、已提交
     */
    fun removeAllCorrected() = resEntities.removeAll {
        // Returns true if any entry was removed; the removed entries' positions shift every later
        // index.
        it.getCorrectedStatus() == CorrectedStatus.CORRECTED
                || it.getCorrectedStatus() == CorrectedStatus.CORRECTED_HISTORY
                || it.getCorrectedStatus() == CorrectedStatus.COMMITED
    }

    /**
     * Walks backwards so that removeAt does not shift indices still to be visited. The callback
     * gets each removed index in descending order, after the entry's comment and local file are
     * removed.
     */
    inline fun removeHwbyStuId(id: String, predicate: (Int) -> Unit = {}) {
        for (i in resEntities.size - 1 downTo 0) {
            if (id == resEntities[i].getStuId()) {
                resEntities[i].removeComment()
                FileUtils.deleteFile(resEntities[i].localPath())
                resEntities.removeAt(i)
                predicate.invoke(i)
            }
        }
    }

    /**
     * 批量请求数据
     */
    private fun httpGetCorrectList(question: HomeWorkCorrectQuestionEntity): Observable<List<HomeWorkCorrectEntity>> {
        // One page of entries for a single question, resumed from lastStuId and limited to
        // PAGE_LIMIT.
        return HttpOkGoHelper.get(ApiUrls.getAllQuesCorrectOrReviseList())
                .addParam("workId", hwId)
                .addParam("queId", question.getCurrentQesId())
                .addParam("queType", question.getQuesType())
                .addParam("classId", classId)
                .addParam("type", type.toString())
                .addParam("reviseType", reviseType.toString())
                .addParam("stuId", lastStuId)
                .addParam("limit", PAGE_LIMIT.toString())
                .toObservable(HomeWorkCorrectImageResponse::class.java)
                .map { model ->
                    if (type == 3 && reviseType == -1 && totalCount == 0) {
                        // Recorded only while totalCount is still 0, so the first nonzero value
                        // from the server is kept.
                        totalCount = model.data.totalCount
                    }
                    // Each entry gets its question, the correction type, a parsed comment bean and
                    // its micro-lesson list before it is stored.
                    model.data.resList.forEachIndexed { index, homeWorkCorrectEntity ->
                        homeWorkCorrectEntity.setQuestion(question)
                        homeWorkCorrectEntity.setCorrectType(type)
                        // Revising is enabled unless isRevise equals 1.
                        homeWorkCorrectEntity.isReviseEnable = homeWorkCorrectEntity.isRevise != 1
                        val entity = homeWorkCorrectEntity.getComment()
                        // A comment that fails to parse, or parses to null, gets an empty default
                        // bean.
                        val homeWorkCommentBean =
                                GsonUtil.fromJson(entity, HomeWorkCommentBean::class.java)
                                        ?: HomeWorkCommentBean()
                        homeWorkCorrectEntity.setCommentBean(homeWorkCommentBean)
                        homeWorkCorrectEntity.microLessonModel =
                                MicroLessonModel.createLessonList(
                                    homeWorkCorrectEntity.getStuMicroCourse(),
                                    homeWorkCorrectEntity.getCommonMicroCourse(),
                                    homeWorkCorrectEntity.getDisplayName()
                                )
                        // The first entry on a page continues the numbering from the last loaded
                        // entry of the same question. For example, if that entry's number is 4,
                        // this one becomes 5; if the question has no loaded entry, it becomes 0.
                        if (index == 0) {
                            //每道题第一个人
                            homeWorkCorrectEntity.setStuNumber(
                                    resEntities.lastOrNull { it.getQuestion().getCurrentQesId() == question.getCurrentQesId() }
                                            ?.let { it.getStuNumber() + 1 } ?: 0
                            )
                        } else {
                            //判断第二个人起 是不是同一个学生不同答案
                            val isCurrentStudentSameOfPrevious = homeWorkCorrectEntity.equalsKey(model.data.resList[index - 1])
                            // Entries with the same key as the previous one share its number; a
                            // new key adds one. For example, keys A,A,B starting at 5 give 5,5,6.
                            val lastStuNumber = model.data.resList[index - 1].getStuNumber()
                            homeWorkCorrectEntity.setStuNumber(
                                    if (isCurrentStudentSameOfPrevious) lastStuNumber
                                    else lastStuNumber + 1
                            )
                        }
                    }
                    model.data.resList
                }
                .doOnNext {
                    // Appended only after numbering, so the lookup for the first entry sees
                    // earlier pages only.
                    resEntities.addAll(it)
                }
    }

    /**
     * 递归获取图片列表
     */
    private fun recursiveGetCorrectList(): Observable<List<HomeWorkCorrectEntity>> {
        // Guards direct recursion once every question has been exhausted.
        if (isEnd()) {
            return Observable.just(listOf())
        }
        return httpGetCorrectList(questionEntities[this.questionIndex])
            .flatMap {
                // An empty page means the current question is done: the cursor resets and the next
                // question is tried, so one call may skip several questions.
                if (it.isEmpty()) {
                    this.questionIndex++
                    this.lastStuId = ""
                    recursiveGetCorrectList()
                } else {
                    // The last entry's student becomes the cursor for this question's next page.
                    this.lastStuId = it.last().getStuId()
                    Observable.just(it)
                }
            }
    }

    companion object {
        /**
         * Used both as the server page size and as the number of distinct students getCorrectList
         * serves from memory.
         */
        const val PAGE_LIMIT = 5
    }
}
