package com.brasavia.pptAssistant.homework.hwtype

import android.text.TextUtils
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuSmallQuesBean
import com.brasavia.pptAssistant.homework.check.report.response.SchoolQuesModelResponse
import com.brasavia.pptAssistant.homework.check.report.response.SubjectQuesResponse
import com.brasavia.pptAssistant.homework.check.report.response.TiKuQuesModelResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import rxhttp.RxHttp

object TiKuQuestionCache {

    // subjects whose fill-in answers are wrapped as $$ formulas
    private val MATH_SUBJECTS: Array<String> = arrayOf(
        "2", "11",
        "4", "13",
        "5", "14",
        "6", "15",
        "9", "18",
        "23"
    )

    private val cache = HashMap<String, ITikuQuestion?>()

    private fun buildQuestionHtml(model: TiKuQuesModel): String {
        if (model.qs.isEmpty()) return model.q_html
        val isCompound = model.levelcode.isNotEmpty()
        val sb = StringBuilder()
        if (isCompound) {
            sb.append("<div class=\"ques-content\"><div class=\"article-container\">${model.desc_html}</div></div>")
        }
        if (!isCompound && model.listen_url.isNotEmpty()) {
            sb.append("<a class=\"listening\" href=\"${model.listen_url}\"></a>")
        }
        if (model.listen_text.isNotEmpty()) {
            sb.append("<div class=\"auxiliary\" style=\"padding: 5px 18px;\">听力原文：<br>${model.listen_text}</div>")
        }

        for ((index, question) in model.qs.withIndex()) {
            if (model.qs.size > 1) {
                sb.append("<div style=\"padding: 5px 18px;\">${index + 1}.</div>")
            }
            sb.append("<div style=\"padding: 5px 18px;\">")
            sb.append(question.desc_html)
            sb.append("</div>")
            var key = 'A'
            for (s in question.opts_htmls) {
                sb.append("<div style=\"padding: 5px 18px;\"><span style=\"display: inline-block;vertical-align: top;\">").append(key).append("</span>.").append(s).append("</div>")
                key++
            }

            // 答案和解析部分
            sb.append("<div class=\"auxiliary leaf-q\">")
            sb.append("<div class=\"answer\"><p style=\"word-break: break-all;\">答案：")
            val ansList = question.ansList
            if (!ansList.isNullOrEmpty()) {
                val isMathFormula = 7 == model.type && isMathSubject(model.subject)
                for (i in ansList.indices) {
                    sb.append(if (isMathFormula) "$$" else "")
                    sb.append(ansList[i])
                    sb.append(if (i != ansList.size - 1) "," else "")
                    sb.append(if (isMathFormula) "$$" else "")
                }
            } else {
                sb.append("<span>略</span>")
            }
            sb.append("</p></div>")

            sb.append("<div class=\"exp\"><span >解析：</span>")
            if (!TextUtils.isEmpty(question.exp)) {
                sb.append("<span>").append(question.exp).append("</span>")
            } else {
                sb.append("<span>略</span>")
            }
            sb.append("</div>")

            sb.append("<div class=\"q_tags\"><span>知识点：</span>")
            if (!isCompound) {
                if (model.tag_ids.isNotEmpty()) {
                    for (t in model.tag_ids) {
                        sb.append("<span >").append(t.name).append("；</span>")
                    }
                } else if (question.tag_ids.isNotEmpty()) {
                    for (t in question.tag_ids) {
                        sb.append("<span >").append(t.name).append("；</span>")
                    }
                } else {
                    sb.append("<span >略</span>")
                }
            } else {
                if (question.tag_ids.isNotEmpty()) {
                    for (t in question.tag_ids) {
                        sb.append("<span >").append(t.name).append("；</span>")
                    }
                } else if (model.tag_ids.isNotEmpty()) {
                    for (t in model.tag_ids) {
                        sb.append("<span >").append(t.name).append("；</span>")
                    }
                } else {
                    sb.append("<span >略</span>")
                }
            }

            sb.append("</div>")
            sb.append("</div>")
        }
        var html = sb.toString()
        html = html.replace("\n", "")
        html = html.replace("<u>\\s*</u>".toRegex(), "_____")
        return html
    }

    @JvmStatic
    fun isMathSubject(subject: String) = MATH_SUBJECTS.contains(subject)

    fun clearCache() {
        cache.clear()
    }

    fun fetchQuestion(
        questionId: String,
        hwTypeCode: String,
        typeId: Int,
        showLoading: Boolean = true
    ): Observable<out ITikuQuestion> {
        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(hwTypeCode)) {
            return Observable.empty()
        }
        val key = String.format("%s_%s", questionId, hwTypeCode)
        if (cache[key] != null) {
            return Observable.just<ITikuQuestion>(cache[key])
        }
        val request = when (hwTypeCode) {
            "103" -> {
                RxHttp.get(ApiUrls.getQuestions())
                    .add("id", questionId)
                    .add("userId", UserSession.getUserId())
                    .add("subjectId", UserSession.getSubjectId())
                    .add("schoolId", UserSession.getSchoolId())
                    .asResponse(JYTiKuQuesModel::class.java)
                    .map(QuestionDetailMapper(typeId, key))
            }

            "104", "110" -> {
                var request = if (hwTypeCode == "104") {
                    RxHttp.get(ApiUrls.getQuestionInfoBatch())
                        .add("qIds", questionId)
                } else {
                    RxHttp.get(ApiUrls.getDtQuestionBatch())
                        .add("queIds", questionId)
                }
                request.asResponseList(SchoolQuesModelResponse::class.java)
                    .map(SchoolQuestionMapper(key))
            }

            "108" -> {
                RxHttp.get(ApiUrls.getXkwQuesInfo())
                    .add("xkwIds", questionId)
                    .asResponseList(SubjectQuesResponse::class.java)
                    .map(SubjectQuestionMapper())
            }

            else -> {
                RxHttp.get(ApiUrls.getQuesDetails())
                    .add("questionId", questionId)
                    .add("userId", UserSession.getUserId())
                    .asResponse(String::class.java)
                    .map(TiKuQuestionMapper(key))
            }
        }
        return request.observeOn(AndroidSchedulers.mainThread())
            .compose(if (showLoading) RxTransformers.loadingTransformer("") else RxTransformers.empty())
    }

    private class SubjectQuestionMapper : Function<List<SubjectQuesResponse>, SubjectQuesModel?> {
        override fun apply(subjectQuesResponses: List<SubjectQuesResponse>) =
            subjectQuesResponses[0].quesModel
    }

    private class QuestionDetailMapper(
        private val typeId: Int,
        private val key: String
    ) : Function<JYTiKuQuesModel, JYTiKuQuesModel> {
        override fun apply(question: JYTiKuQuesModel): JYTiKuQuesModel {
            if (!TextUtils.isEmpty(question.content)) {
                question.typeId = typeId
                cache.put(key, question)
            }
            return question
        }
    }

    private class SchoolQuestionMapper(
        private val key: String
    ) : Function<List<SchoolQuesModelResponse>, TiKuQuesModel> {
        override fun apply(schoolQuesModelResponse: List<SchoolQuesModelResponse>): TiKuQuesModel {
            val quesModel = schoolQuesModelResponse[0].data
            quesModel.customType = 1
            quesModel.subject =
                schoolQuesModelResponse[0].subject.ifEmpty { schoolQuesModelResponse[0].subjectId }
            quesModel.qs.forEach {
                it.school = true
                it.subject = quesModel.subject
            }
            quesModel.html = quesModel.q_html
            if (!TextUtils.isEmpty(quesModel.html)) {
                quesModel.html = buildQuestionHtml(quesModel).replace("\n", "")
                cache.put(key, schoolQuesModelResponse[0].data)
            }
            return schoolQuesModelResponse[0].data
        }
    }

    private class TiKuQuestionMapper(
        private val key: String
    ) : Function<String, TiKuQuesModel> {
        override fun apply(it: String): TiKuQuesModel {
            val quesModelResponse = GsonUtil.fromJson(it, TiKuQuesModelResponse::class.java)
            val quesModel = quesModelResponse?.data?.data!!
            if (!TextUtils.isEmpty(quesModel.html)) {
                cache.put(key, quesModel)
            }
            return quesModel
        }
    }

    fun buildSmallQuestionHtml(quesBean: TiKuSmallQuesBean, questionType: Int): String {
        val sb = StringBuilder()
            .append("<div class=\"ques-content\"><div class=\"article-container\">")
            .append(quesBean.desc_html)
            .append("</div></div><div class=\"auxiliary leaf-q\">")
            .append("<div class=\"q_tags\"><div class=\"dt\">知识点：</div>")
        if (quesBean.tag_ids.isNotEmpty()) {
            for (t in quesBean.tag_ids) {
                sb.append("<div class=\"dd\">").append(t.name).append("</div>")
            }
        } else {
            sb.append("<div class=\"dd\">略</div>")
        }
        sb.append("</div>")
            .append("<div class=\"answer\"><div class=\"dt\">答案：</div>")
        val ansList = quesBean.ansList
        if (!ansList.isNullOrEmpty()) {
            val isMathFormula =
                7 == questionType && isMathSubject(quesBean.subject)
            for (i in ansList.indices) {
                sb.append("<div class=\"dd\">")
                    .append(if (isMathFormula) "$$" else "")
                    .append(ansList[i])
                    .append(if (isMathFormula) "$$" else "")
                    .append("</div>")
            }
        } else {
            sb.append("<div class=\"dd\">略</div>")
        }
        sb.append("</div>")
            .append("<div class=\"exp\"><div class=\"dt\">解析：</div>")
        if (!TextUtils.isEmpty(quesBean.exp)) {
            sb.append("<div class=\"dd\">").append(quesBean.exp).append("</div>")
        } else {
            sb.append("<div class=\"dd\">略</div>")
        }
        sb.append("</div></div>")
        return sb.toString()
    }

    fun escapeJsString(htmlstr: String): String {
        var str = ""
        if (TextUtils.isEmpty(htmlstr)) {
            return str
        }
        str = htmlstr.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "<br>")
            .replace("$$", "\\$\\$")
            .replace("\"", "\\\"")
            .replace("\r", "")
            .replace("\t", "")
        return str
    }

    fun escapeJsStringLite(htmlstr: String): String {
        var str = ""
        if (TextUtils.isEmpty(htmlstr)) {
            return str
        }
        str = htmlstr.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "<br>")
            .replace("$$", "")
        return str
    }
}
