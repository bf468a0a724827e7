/*
 * Sends the homework module's requests through HttpOkGoHelper, sets query or form parameters
 * partly from UserSession, and returns the parsed reply as an RxJava Observable. The one suspend
 * function, getJyeooChoose, subscribes to its Observable and resumes the coroutine with the value
 * or the error. The preview methods change the reply into a flat MutableList of BaseTikuQuesModel
 * and set each item's isSelected to true before emitting it. Only submitWork, getDraft and
 * getDraftAlternate apply RxTransformers.ioToMainTransformer(). The other methods return the
 * observable without it, so the caller decides where it runs.
 */
package com.brasavia.pptAssistant.homework.cache

import android.text.TextUtils
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.BaseStringResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.homework.cache.question.Type104Helper
import com.brasavia.pptAssistant.homework.cache.question.YqTikuHtmlHelper
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.response.JyeooChooseResponse
import com.brasavia.pptAssistant.homework.create.choose.response.QuesCountResponse
import com.brasavia.pptAssistant.homework.create.chosen.response.JYListPreviewResponse
import com.brasavia.pptAssistant.homework.create.chosen.response.SchoolPreviewResponse
import com.brasavia.pptAssistant.homework.create.chosen.response.XKWPreviewResponse
import com.brasavia.pptAssistant.homework.create.chosen.response.YQPreviewResponse
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.DraftResponse
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 作业备课相关接口
 */
object HomeworkApi {

    /**
     * 提交作业到服务端
     * @param isQuesHomework 是否是基于习题的作业
     *
     * @param creatType       作业创建方式
     * @param userId          老师id
     * @param state           状态
     * @param permissionType  作业权限类型
     * @param correctType     批改方式
     * @param autoSubmit      是否自动提交
     * @param darftId         草稿箱id
     * @param workJson        作业数据
     */
    @Suppress("LongParameterList")
    fun submitWork(
        isQuesHomework: Boolean,
        workJson: String,
        userId: String,
        cardId: String?,
        darftId: String?,
        creatType: String?,
        state: String?,
        permissionType: String?,
        correctType: String?,
        autoSubmit: String?,
        subjectId: String?
    ): Observable<ApiResponse> {
        // The endpoint is chosen by isQuesHomework. sendSource is always "1" and firstType is
        // always "0". The other values are passed as given, including nullable ones.
        return HttpOkGoHelper.post(if (isQuesHomework) ApiUrls.createQuesHomework() else ApiUrls.createHomework())
            .addParam("workJson", workJson)
            .addParam("userId", userId)
            .addParam("cardId", cardId)
            .addParam("darftId", darftId)
            .addParam("subjectId", subjectId)
            .addParam("correctType", correctType)
            .addParam("creatType", creatType)
            .addParam("sendSource", "1")
            .addParam("autoSubmit", autoSubmit)
            .addParam("state", state)
            .addParam("permissionType", permissionType)
            .addParam("firstType", "0")
            .toObservable(ApiResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
    }

    /**
     * 获取草稿信息
     * @param isQuestion 是否是基于习题的作业
     */
    fun getDraft(isQuestion: Boolean, id: String): Observable<DraftResponse> {
        // The reply has the same DraftResponse shape as getDraftAlternate, but this method calls
        // the draft-by-id endpoints, picked by isQuestion.
        return HttpOkGoHelper.post(if (isQuestion) ApiUrls.getQuestionDraftById() else ApiUrls.getDraftById())
            .addParam("id", id)
            .toObservable(DraftResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
    }

    /**
     * 获取选中优课题库的题目数据
     */
    fun getChosenPreview(quesIds: List<String>): Observable<MutableList<BaseTikuQuesModel>> {
        // The ids are joined with commas, so ["a","b"] is sent as idList=a,b. The flatMap only
        // wraps data.data as a MutableList of the base model type. No items are flagged here.
        return HttpOkGoHelper.get(ApiUrls.getBatchQuestions())
            .addParam("idList", TextUtils.join(",", quesIds))
            .addParam("subjectId", UserSession.getSubjectId())
            .addParam("userId", UserSession.getUserId())
            .addParam("schoolId", UserSession.getSchoolId())
            .toObservable(JYListPreviewResponse::class.java)
            .flatMap { data -> Observable.just(data.data.toMutableList<BaseTikuQuesModel>()) }
    }

    /**
     * 拍照选题
     */
    suspend fun getJyeooChoose(imgURL: String): JyeooChooseResponse =
        suspendCoroutine { continuation ->
            HttpOkGoHelper.post(ApiUrls.ocrSearchQuestions())
                .addParam("schoolId", UserSession.getSchoolId())
                .addParam("subjectId", UserSession.getSubjectId())
                .addParam("userId", UserSession.getUserId())
                .addParam("imgUrl", imgURL)
                .toObservable(JyeooChooseResponse::class.java)
                .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
        }


    /**
     * 获取题的被使用次数
     *
     * @param queIds 题ids
     */
    fun getQuesCount(queIds: List<String>): Observable<MutableList<QuesCountResponse.DataBean>> {
        // The names here differ from the other calls (teaId, subId and queIds), but the
        // comma-joined id format is the same. map emits only the data list from QuesCountResponse.
        return HttpOkGoHelper.get(ApiUrls.getTeaQuestionUseData())
            .addParam("teaId", UserSession.getUserId())
            .addParam("subId", UserSession.getSubjectId())
            .addParam("schoolId", UserSession.getSchoolId())
            .addParam("queIds", queIds.joinToString(","))
            .toObservable(QuesCountResponse::class.java)
            .map { it.data }
    }

    /**
     * 根据题id(queIds)获取题目内容(获取题目的题干和答案和解析)
     */
    fun getSchoolPreviewByQueIds(quesIds: List<String>): Observable<MutableList<BaseTikuQuesModel>> {
        // This uses the queIds endpoint. Each model is changed in place, first by YqTikuHtmlHelper
        // and then flagged as selected, before the list is emitted.
        return HttpOkGoHelper
            .get(ApiUrls.getDtQuestionBatch())
            .addParam("queIds", TextUtils.join(",", quesIds))
            .toObservable(SchoolPreviewResponse::class.java)
            .flatMap { data ->
                for (tikuQuesModel in data.data) {
                    YqTikuHtmlHelper.prepareYqTikuItem(tikuQuesModel) //预处理数据
                    tikuQuesModel.isSelected = true
                }
                return@flatMap Observable.just(data.data.toMutableList<BaseTikuQuesModel>())
            }
    }

    /**
     * 根据题id(qIds)获取题目内容(获取题目的题干和答案和解析)
     */
    fun getSchoolPreviewByQIds(quesIds: List<String>): Observable<MutableList<BaseTikuQuesModel>> {
        // This matches getSchoolPreviewByQueIds except for three things: the batch endpoint, the
        // qIds parameter name and the helper that prepares each item (Type104Helper).
        return HttpOkGoHelper
            .get(ApiUrls.getQuestionInfoBatch())
            .addParam("qIds", TextUtils.join(",", quesIds))
            .toObservable(SchoolPreviewResponse::class.java)
            .flatMap { data ->
                for (tikuQuesModel in data.data) {
                    Type104Helper.prepareYqTikuItem(tikuQuesModel) //预处理数据
                    tikuQuesModel.isSelected = true
                }
                return@flatMap Observable.just(data.data.toMutableList<BaseTikuQuesModel>())
            }
    }

    /**
     * 获取作业/草稿 草稿箱数据详情
     */
    fun getDraftAlternate(isQuestion: Boolean, id: String): Observable<DraftResponse> {
        // This has the same request shape as getDraft, but it calls the work-info-by-workId
        // endpoints. The value is still sent under the key "id".
        return HttpOkGoHelper.post(if (isQuestion) ApiUrls.getQueWorkInfoByWorkId() else ApiUrls.getWorkInfoByWorkId())
            .addParam("id", id)
            .toObservable(DraftResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
    }

    /**
     * 创建作业-获取学科网题目信息
     */
    fun getXkwPreview(workId: String): Observable<XKWPreviewResponse> {
        // The flatMap passes the whole XKWPreviewResponse through unchanged. Unlike the other
        // previews, it is not flattened into a model list.
        return HttpOkGoHelper.get(ApiUrls.getPaperQuestionInfo())
            .addParam("userId", UserSession.getUserId())
            .addParam("workId", workId)
            .toObservable(XKWPreviewResponse::class.java)
            .flatMap { data -> Observable.just(data) }
    }

    /**
     * 创建预览试卷-获取优质课件题目信息
     */
    fun getYqPreview(quesIds: List<String>): Observable<MutableList<BaseTikuQuesModel>> {
        // The reply arrives as a BaseStringResponse whose data field is itself JSON text. That
        // text is parsed a second time below into YQPreviewResponse.
        return HttpOkGoHelper.get(ApiUrls.getPaperPreview())
            .addParam("idList", TextUtils.join(",", quesIds))
            .addParam("userId", UserSession.getUserId())
            .toObservable(BaseStringResponse::class.java)
            .flatMap { response ->
                val yqPreviewResponse = GsonUtil.fromJson(response.data, YQPreviewResponse::class.java)
                val yqTikuQuesModels = mutableListOf<BaseTikuQuesModel>()
                // If the second parse returns null, an empty list is emitted instead of an error.
                if (null != yqPreviewResponse) {
                    val data = yqPreviewResponse.data
                    // paper_info is a list of lists. Each group is flagged and then appended in
                    // order, so [[q1,q2],[q3]] becomes [q1,q2,q3].
                    for (paper in data.paper_info) {
                        for (tikuQuesModel in paper) {
                            tikuQuesModel.isSelected = true
                        }
                        yqTikuQuesModels.addAll(paper)
                    }
                }
                // The explicit type argument makes the emitted element type BaseTikuQuesModel,
                // which matches the declared return type.
                return@flatMap Observable.just<MutableList<BaseTikuQuesModel>>(yqTikuQuesModels)
            }
    }
}
