/*
 * Keeps the state for correcting one exam question by question and student by student. Callers
 * call init first so requests carry the work id, then load the questions, which are numbered by
 * position. Student answers are fetched ten per page for a type and appended to a cached list for
 * that type. The navigation methods step through these cached lists, and getNextStudent fetches a
 * further page when the loaded entries run out. curQuestion must be set by callers before
 * getNextQues or getPreQues can return anything.
 */
package com.brasavia.pptAssistant.homework.correction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.correction.response.HwCorrectExamQuesResponse
import com.brasavia.pptAssistant.homework.correction.response.HwCorrectExamStuResponse
import io.reactivex.Observable

class HwCorrectExamViewModel : ViewModel() {
    companion object {
        const val PAGE_SIZE = 10
    }

    private var workId = ""
    private var examId = ""

    val curQuestion = MutableLiveData<HwCorrectExamQuesEntity>()
    val curStudent = MutableLiveData<HwCorrectExamStuEntity>()
    private val questionList = mutableListOf<HwCorrectExamQuesEntity>()

    private val stuCorrectedList = mutableListOf<HwCorrectExamStuEntity>()
    private val stuUnCorrectList = mutableListOf<HwCorrectExamStuEntity>()

    /**
     * Type 1 selects the uncorrected list, and any other value selects the corrected list.
     */
    fun stuList(type: Int) = if (type == 1) stuUnCorrectList else stuCorrectedList

    fun init(workId: String, examId: String) {
        this.workId = workId
        this.examId = examId
    }

    fun getTeaCorrectQuesList(): Observable<List<HwCorrectExamQuesEntity>> {
        return HttpOkGoHelper.post(ApiUrls.getTeaCorrectQuesList())
            .addParam("workId", workId)
            .addParam("userId", UserSession.getUserId())
            .setCache(true)
            .toObservable(HwCorrectExamQuesResponse::class.java)
            .map {
                // Replacing the list and renumbering keeps each question's position equal to its
                // index, which getNextQues and getPreQues rely on.
                questionList.clear()
                questionList.addAll(it.data)
                questionList.forEachIndexed { index, entity -> entity.position = index }
                return@map questionList
            }
    }

    // Sort value of the last loaded student, used as the paging cursor
    private fun lastSort(type: Int) = (stuList(type).lastOrNull()?.sort ?: 0).toString()

    /**
     * 作答列表
     * @param question HwCorrectExamQuesEntity 当前题目
     */
    fun httpGetCorrectList(question: HwCorrectExamQuesEntity, type: Int, isRefresh: Boolean): Observable<List<HwCorrectExamStuEntity>> {
        // Clearing before the request makes lastSort send "0" as the cursor, so the first page is
        // fetched again.
        if(isRefresh) {
            stuList(type).clear()
        }
        return HttpOkGoHelper.post(ApiUrls.getCorrectStuList())
            .addParam("type", type.toString())
            .addParam("workId", workId)
            .addParam("quesId", question.quesId)
            .addParam("quesLevel", question.quesLevel.toString())
            .addParam("userId", UserSession.getUserId())
            .addParam("sort", lastSort(type))
            .addParam("limit", PAGE_SIZE.toString())
            .toObservable(HwCorrectExamStuResponse::class.java)
            .map {
                // Positions continue from the last loaded entry. If 10 entries sit at positions 0
                // to 9, the new page gets 10 to 19, and an empty list starts at 0.
                val start = stuList(type).lastOrNull()?.position ?: -1
                it.data.forEachIndexed { index, entity ->
                    entity.question = question
                    entity.correctType = type
                    entity.position = index + start + 1
                }
                return@map it.data
            }.doOnNext {
                // Appending after numbering lets the next call take its cursor and start position
                // from this page's last entry.
                stuList(type).addAll(it)
            }

    }

    /**
     * Returns the first question with fewer completed than submitted students, or null when none
     * remain.
     */
    fun findUnCorrectQues() = questionList.find { it.completeStus < it.submitStudents }

    /**
     * This is null when curQuestion is unset or is already the last question.
     */
    fun getNextQues() = curQuestion.value?.let { questionList.getOrNull(it.position + 1) }

    fun getNextStudent(curStudent: HwCorrectExamStuEntity, type: Int): Observable<HwCorrectExamStuEntity> {
        // An empty current student is passed back unchanged and triggers no loading.
        if (isNullOrEmpty(curStudent)) {
            return Observable.just(curStudent)
        }
        val list = stuList(type)
        // When no entry matches, the index is -1, so the first loaded entry is returned.
        val index = list.indexOfFirst { it.signatureKey() == curStudent.signatureKey() }
        val nextStudent = list.getOrNull(index + 1)
        nextStudent?.let {
            return Observable.just(nextStudent)
        }
        // No more loaded students: load the next page and take its first entry
        return httpGetCorrectList(curStudent.question, type,false)
            .flatMap { Observable.just(it.firstOrNull() ?: HwCorrectExamStuEntity()) }
    }

    /**
     * This is null when curQuestion is unset or is the first question.
     */
    fun getPreQues() = curQuestion.value?.let { questionList.getOrNull(it.position - 1) }

    fun getPreStudent(curStudent: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // Only the corrected list is searched. A missing or first entry yields an empty entity.
        val list = stuCorrectedList
        val index = list.indexOfFirst { it.equalsKey(curStudent) }
        val preStudent = list.getOrNull(index - 1)
        return Observable.just(preStudent ?: HwCorrectExamStuEntity())
    }

}
