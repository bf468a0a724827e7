/*
 * Loads, page by page, the students' answers to correct for one homework and class, question by
 * question, and keeps them as flat rows for display. initQuestionList, or reset, must run first:
 * it clears earlier data and sets the start position. loadItemList then calls
 * recursiveGetCorrectList, which uses lastStuId as a page cursor for the current question and
 * moves to the next question when a page comes back empty. Each loaded page is appended to
 * stuItems. saveCorrectResult posts one student's result, marks it corrected and sets
 * stuDataChange.
 */
package com.brasavia.pptAssistant.homework.check.correction.data

import androidx.annotation.IntRange
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkSubmitBean
import com.brasavia.pptAssistant.homework.check.correction.response.HwCorrectWorkStuResponse
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toParser
import rxhttp.RxHttp

/**
 * hwId and type go into every list request; type is also copied to each loaded student as
 * correctType.
 */
class CorrectData(private val hwId: String, private val type: Int) {

    companion object {
        /**
         * Page size sent by the cursor-based loader.
         */
        const val LIMIT = 10
    }

    private val stuItems = arrayListOf<HwCorrectWorkStuEntity>()
    /**
     * stuId of the last student on the previous page of the current question; empty means the
     * question's first page.
     */
    private var lastStuId = ""
    /**
     * Index into questionList of the question being loaded; it equals questionList.size once every
     * question is done.
     */
    private var questionIndex = 0
    private var classId = ""
    var reviseType = -1
    /**
     * Filled once from the server; reset does not clear it.
     */
    var totalCount = 0
    var initQuesPos = 0
        private set
    private val questionList = arrayListOf<HwCorrectWorkQuesEntity>()

    // 学生列表数据是否改变
    var stuDataChange = true
        private set

    // 获取全部题目
    fun getQuestionEntities(): MutableList<HwCorrectWorkQuesEntity> {
        return questionList
    }

    fun getStuList(): MutableList<HwCorrectWorkStuEntity> = stuItems

    fun getQuestionCount() = questionList.size

    fun getStuCount() = stuItems.size

    fun getLoadedCorrectList(): List<HwCorrectWorkItemEntity> {
        return stuList2ItemList(stuItems)
    }

    /**
     * Builds one row per (student, resource) pair with the resource's index, so a student with an
     * empty resList gives no rows. For example, A with two resources and B with one gives (A,0),
     * (A,1), (B,0).
     */
    private fun stuList2ItemList(list: List<HwCorrectWorkStuEntity>): List<HwCorrectWorkItemEntity> {
        return list
            .flatMap { stuEntity -> stuEntity.resList.mapIndexed { index, entity -> stuEntity to (entity to index) } }
            .map { HwCorrectWorkItemEntity(it.first, it.second.first, it.second.second) }
    }

    /**
     * Parses the student-specific list (tagged targetType 2) and the shared list (targetType 1),
     * stamps both with the student and question, and stores them in the local database.
     */
    private fun addMicroLesson(entity: HwCorrectWorkStuEntity) {
        val stuLessons = GsonUtil.fromJsonList(entity.stuMicroCourse, MicroLesson::class.java).orEmpty()
            .map {
                it.stuId = entity.stuId
                it.stuName = entity.displayName
                it.quesId = entity.question.currentQesId
                it.targetType = 2
                it
            }

        val commonLessons = GsonUtil.fromJsonList(entity.commonMicroCourse, MicroLesson::class.java).orEmpty()
            .map {
                it.stuId = entity.stuId
                it.stuName = entity.displayName
                it.quesId = entity.question.currentQesId
                it.targetType = 1
                it
            }
        entity.hasMicroLesson = !stuLessons.isNullOrEmpty() || !commonLessons.isNullOrEmpty()

        Utils.getAppDatabase().microLessonDao().insert(*(stuLessons + commonLessons).toTypedArray())
    }

    fun hasQuestions(): Boolean = questionList.isNotEmpty()

    // 当前加载到的题目，全部加载完后停在最后一题
    fun getCurrentQuestionPos(): Int = questionIndex.coerceAtMost(questionList.size - 1)

    // 订正列表中已订正的人数
    fun getRevisedCount(): Int = totalCount

    fun getCurrentQuestion(@IntRange(from = 0) position: Int): HwCorrectWorkQuesEntity? {
        return questionList.getOrNull(position)
    }

    private suspend fun httpGetCorrectList(question: HwCorrectWorkQuesEntity): List<HwCorrectWorkStuEntity> {
        val userInfoData: HwCorrectWorkStuResponse.DataBean =
            RxHttp.postForm(ApiUrls.getAllQuesCorrectOrReviseList())
                .add("workId", hwId)
                .add("queId", question.currentQesId)
                .add("queType", question.quesType)
                .add("classId", classId)
                .add("type", type.toString())
                .add("reviseType", reviseType.toString())
                .add("stuId", lastStuId)
                .add("limit", LIMIT.toString())
                .toParser(object : ResponseParser<HwCorrectWorkStuResponse.DataBean>() {}).await()
        // Only the first response counts, and only for type 3 with reviseType -1.
        if ((type == 3) && (reviseType == -1) && totalCount == 0) {
            totalCount = userInfoData.totalCount
        }

        // Numbering continues when the last loaded student belongs to this question: if the last
        // sort was 9, the new page starts at 10; otherwise it starts at 0.
        val lastSort = stuItems.lastOrNull()?.let {
            if (it.question.currentQesId == question.currentQesId) it.sort else -1
        } ?: -1
        userInfoData.resultList.forEachIndexed { index, studentEntity ->
            studentEntity.sort = index + lastSort + 1
            studentEntity.question = question
            studentEntity.correctType = type
            //复批状态类型1已复批标记 0未复批标记
            studentEntity.reviseEnable = studentEntity.isRevise() != 1
            // An empty comment bean is used when the comment JSON does not parse.
            studentEntity.commentBean =
                GsonUtil.fromJson(studentEntity.comment, HomeWorkCommentBean::class.java)
                    ?: HomeWorkCommentBean()
            addMicroLesson(studentEntity)
        }
        stuItems.addAll(userInfoData.resultList)
        return userInfoData.resultList
    }

    /**
     * Page-number variant that leaves stuItems, the cursor and the sort numbering untouched and
     * returns only the raw result list.
     */
    fun httpPageGetCorrectList(
        question: HwCorrectWorkQuesEntity,
        page: Int,
        limit: Int
    ): Observable<List<HwCorrectWorkStuEntity>> {
        return RxHttp.postForm(ApiUrls.getAllQuesCorrectOrReviseList()).add("workId", hwId)
            .add("queId", question.currentQesId).add("queType", question.quesType)
            .add("classId", classId).add("type", type.toString()).add("reviseType", reviseType)
            .add("page", page).add("limit", limit).asResponse(HwCorrectWorkStuResponse.DataBean::class.java)
            .flatMap { Observable.just(it.resultList) }
    }

    //初始化批阅题目
    fun initQuestionList(classEntry: HwCorrectClassEntity, quesPos: Int = 0) {
        // quesPos indexes into the flattened list built below, not into classEntry.queslist.
        reset(classEntry.classid, quesPos)
        // A main question with iscorrect 1 adds one entry with a null child; any other adds one
        // entry per child, so one with no children adds nothing.
        classEntry.queslist.forEach { main ->
            if (main.iscorrect == 1) {
                //主客观题直接添加到列表
                questionList.add(
                   HwCorrectWorkQuesEntity(main,null)
                )
            } else {
                //主观题添加小题到列表（过滤主题标题）
                main.childs.forEach { child ->
                    questionList.add(
                        HwCorrectWorkQuesEntity(main,child)
                    )
                }
            }
        }
    }

    fun isEnd(): Boolean {
        return questionIndex >= questionList.size
    }

    suspend fun loadItemList(): List<HwCorrectWorkItemEntity> {
        // The network wait and the database inserts in addMicroLesson both run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            stuList2ItemList(loadStuList(null))
        }
    }

    private suspend fun loadStuList(entity: HwCorrectWorkStuEntity? = null): List<HwCorrectWorkStuEntity> {
        if (isEnd()) {
            return emptyList()
        }
        return recursiveGetCorrectList()
    }

    // 获取当前批阅状态下学生所有题目
    private suspend fun recursiveGetCorrectList(): List<HwCorrectWorkStuEntity> {
        if (isEnd()) {
            return emptyList()
        }
        // One call can skip several questions: if questions 0 and 1 return no students and
        // question 2 returns a page, the index ends at 2 and that page is returned.
        val data = questionList[questionIndex]
        val list = httpGetCorrectList(data)
        if (list.isNotEmpty()) {
            // The next call continues after this student.
            lastStuId = list.last().stuId
            return list
        }
        // An empty page ends the question, so the cursor is cleared for the next one.
        questionIndex++
        lastStuId = ""
        return recursiveGetCorrectList()
    }

    /**
     * totalCount and reviseType keep their values across a reset.
     */
    fun reset(classId:String,quesPos:Int = 0) {
        this.classId = classId
        stuItems.clear()
        questionList.clear()
        initQuesPos = quesPos
        questionIndex = quesPos
        lastStuId = ""
        stuDataChange = true
    }

    suspend fun saveCorrectResult(submit: HwCorrectWorkStuEntity, isRepulse: Boolean = false) {
        submit.resList.forEach {
            //本地图片上传后使用返回的key作为参数
            if (FileUtils.exists(it.localPath())) {
                it.source = it.checkImageKey
            }
        }
        // If await throws, the cleanup and state changes below do not run.
        RxHttp.postForm(ApiUrls.saveCorrectResult())
            .add("shwId", submit.shwId)
            .add("userId", UserSession.getUserId())
            .add("realname", UserSession.getRealname())
            .add("isRepulse", if (isRepulse) "1" else "0")
            .add("isReview", if (submit.correctType == 1) 0 else 1)
            .add("correctJson", HwCorrectWorkSubmitBean.createCorrectSubmitBean(submit))
            .toParser(object : ResponseParser<Any>() {}).await()
        //删除本地上传的图片
        submit.resList.forEach {
            // Local copies are deleted only after the server has accepted the result.
            FileUtils.deleteFile(it.localPath())
        }
        //移除检查答案
        submit.removeComment(true)
        // Once the save succeeds, the student counts as corrected and no longer needs saving, and
        // stuDataChange tells readers the list has changed.
        submit.corrected = true
        //更新复批信息
        if (submit.isRevise() == 1) {
            submit.reviseEnable = false
        }
        submit.needSave = false
        stuDataChange = true
    }
}
