/*
 * Holds the state for correcting an exam: a question list and two paged student lists, one for
 * corrected and one for uncorrected students, chosen by a type flag. Call init first so that
 * requests carry the work id. Loading questions replaces the list and numbers each entry's
 * position. Loading students appends a page, continues the position numbering and uses the last
 * held student's sort as the paging cursor. Navigation steps through these lists, and
 * getNextStudent fetches another page when the held list runs out.
 */
package com.brasavia.pptAssistant.homework.check.correction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.response.HwCorrectExamQuesResponse
import com.brasavia.pptAssistant.homework.check.correction.response.HwCorrectExamStuResponse
import io.reactivex.Observable

/**
 * desc: 批改考试页面 ViewModel
 */

class HwCorrectExamViewModel : ViewModel() {
    companion object {
        /**
         * Sent as the limit of each student page request.
         */
        const val pageSize = 10
    }
    private var workId = ""
    private var examId = ""

    private val curQuestion = MutableLiveData<HwCorrectExamQuesEntity>()
    private val curStudent = MutableLiveData<HwCorrectExamStuEntity>()

    private val questionList: MutableList<HwCorrectExamQuesEntity> = arrayListOf()
    private val stuCorrectedList: MutableList<HwCorrectExamStuEntity> = arrayListOf() //已批改学生
    private val stuUnCorrectList: MutableList<HwCorrectExamStuEntity> = arrayListOf() //未批改学生

    /**
     * Yields the sort of the last held student for this type, or "0" when that list is empty, so
     * the server returns the page after it.
     */
    private fun lastSort(type: Int): String {
        return (stuList(type).lastOrNull()?.sort ?: 0).toString()
    }

    fun findUnCorrectQues(): HwCorrectExamQuesEntity? {
        // Returns the first question with fewer completed than submitted students, or null if
        // every question is complete or none are loaded.
        return questionList.find { it.completeStus < it.submitStudents }
    }

    fun getCurQuestion(): MutableLiveData<HwCorrectExamQuesEntity> {
        return curQuestion
    }

    fun getCurStudent(): MutableLiveData<HwCorrectExamStuEntity> {
        return curStudent
    }

    fun getNextQues(): HwCorrectExamQuesEntity? {
        return curQuestion.value?.let {
            // Position equals list index, as set when questions load, so position plus one is the
            // next question; null at the end or with no current question.
            questionList.getOrNull(it.position.plus(1))
        }
    }

    fun getNextStudent(curStudent: HwCorrectExamStuEntity, type: Int): Observable<HwCorrectExamStuEntity> {
        return if (curStudent.isNullOrEmpty()) {
            Observable.just(curStudent)
        } else {
            val stuList = stuList(type)
            // If the student is not found, indexOfFirst gives -1 and the first student of the list
            // is returned.
            val indexOfCur = stuList.indexOfFirst { it.signatureKey() == curStudent.signatureKey() }
            // With no student after the current one, the next page is requested without clearing,
            // and its first entry is emitted, or an empty entity if the page is empty.
            val nextStu = stuList.getOrNull(indexOfCur.plus(1))
            if (nextStu != null) {
                Observable.just(nextStu)
            } else {
                //加载更多
                httpGetCorrectList(curStudent.question, type, false)
                        .flatMap { Observable.just(it.firstOrNull() ?: HwCorrectExamStuEntity()) }
            }
        }

    }

    fun getPreQues(): HwCorrectExamQuesEntity? {
        return curQuestion.value?.let {
            questionList.getOrNull(it.position.minus(1))
        }
    }

    fun getPreStudent(curStudent: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // Searches only the uncorrected list, whatever type the student has.
        val indexOfCur = stuUnCorrectList.indexOfFirst { it.equalsKey(curStudent) }
        // At the first index, or when not found (-1 becomes -2), this is null, so an empty entity
        // is emitted.
        val preStu = stuUnCorrectList.getOrNull(indexOfCur.minus(1))
        return Observable.just(preStu ?: HwCorrectExamStuEntity())
    }

    /**
     * 获取试题列表
     */
    fun getTeaCorrectQuesList(): Observable<List<HwCorrectExamQuesEntity>> {
        return HttpOkGoHelper.post(ApiUrls.getTeaCorrectQuesList())
                .addParam("workId", workId)
                .addParam("userId", UserSession.getUserId())
                .setShowLoading(true)
                .toObservable(HwCorrectExamQuesResponse::class.java)
                .map {
                    // Clearing first makes a refetch replace the list, and positions are
                    // reassigned from 0 to n-1.
                    questionList.apply {
                        clear()
                        addAll(it.data)
                        forEachIndexed { index, hwCorrectExamQuesEntity ->
                            hwCorrectExamQuesEntity.position = index
                        }
                    }
                }
    }

    /**
     * 获取学生列表
     */
    fun httpGetCorrectList(question: HwCorrectExamQuesEntity, type: Int, isRefresh: Boolean): Observable<List<HwCorrectExamStuEntity>> {
        // Clearing runs before lastSort is read, so a refresh sends "0" and gets the first page.
        if (isRefresh) {
            stuList(type).clear()
        }
        return HttpOkGoHelper.post(ApiUrls.getCorrectStuList())
                .addParam("type", type.toString())
                .addParam("workId", workId)
                .addParam("quesId", question.quesId)
                .addParam("quesLevel", question.quesLevel.toString())
                .addParam("userId", UserSession.getUserId())
                .addParam("sort", lastSort(type))
                .addParam("limit", pageSize.toString())
                .toObservable(HwCorrectExamStuResponse::class.java)
                .map {
                    // This runs before doOnNext appends the page, so the last entry still belongs
                    // to earlier pages.
                    val top = stuList(type).lastOrNull()
                    var preStart = top?.position ?: -1 //取上一个的position

                    val currentList = it.data
                    var index = 0
                    for (stuCorrectTo in currentList) {
                        stuCorrectTo.question = question
                        stuCorrectTo.correctType = type
                        // If the last held position is 9, a page of 10 gets positions 10 to 19;
                        // with an empty list numbering starts at 0.
                        stuCorrectTo.position = preStart + 1 + index
                        index++
                    }
                    it.data
                }
                .doOnNext { stuList(type).addAll(it) }
    }

    /**
     * Call this before any request so that the requests carry these ids.
     */
    fun init(workId: String, examId: String) {
        this.workId = workId
        this.examId = examId
    }

    fun stuList(type: Int): MutableList<HwCorrectExamStuEntity> {
        // Type 1 selects the corrected list; any other value selects the uncorrected list.
        return if (type == 1) stuCorrectedList else stuUnCorrectList
    }
}
