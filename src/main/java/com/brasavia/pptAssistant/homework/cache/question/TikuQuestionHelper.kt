package com.brasavia.pptAssistant.homework.cache.question

import android.text.TextUtils
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.create.select.primary.ListeningLinkInjector
import com.brasavia.pptAssistant.homework.cache.questype.QuesTypeCache
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

object TikuQuestionHelper {

    @JvmStatic
    fun isType105(type: String?): Boolean = type == "105"

    @JvmStatic
    fun isTeacherUser(): Boolean = TextUtils.equals(UserSession.getPhase(), "1")

    @JvmStatic
    fun getPrimaryGradeIds(): Array<String> {
        return arrayOf("23", "24", "25")
    }

    @JvmStatic
    fun getSubjectNames(): Array<String> = arrayOf("数学", "语文", "英语")

    fun cleanTikuQues(item: TiKuQuesModel) {
        if (!TextUtils.isEmpty(item.html)) {
            item.html = item.html.replace("\$\$", "")
                .replace("'fbox'", "口")
        }

        if (!TextUtils.isEmpty(item.q_html)) {
            item.q_html = item.q_html.replace("\$\$", "")
                .replace("'fbox'", "口")
        }

        item.customType = 2

        for (q in item.qs) {
            if (!TextUtils.isEmpty(q.listen_url)) {
                item.html = ListeningLinkInjector.injectListeningLink(
                    item.html, q.listen_url, item.description
                )
                break
            }
        }
    }

    fun cleanYqTikuQues(item: YQTikuQuesModel) {
        if (!TextUtils.isEmpty(item.data.html)) {
            item.data.html = item.data.html.replace("\$\$", "")
                .replace("'fbox'", "口")
        }
        if (!TextUtils.isEmpty(item.data.q_html)) {
            item.data.q_html = item.data.q_html.replace("\$\$", "")
                .replace("'fbox'", "口")
        }

        item.data.customType = 2

        for (q in item.data.qs) {
            if (!TextUtils.isEmpty(q.getListen_url())) {
                item.data.html = ListeningLinkInjector.injectListeningLink(
                    item.data.html, q.getListen_url(), item.data.description
                )
                break
            }
        }
    }

    fun getOptionCount(qsBean: YQTikuQuesModel.DataBean.QsBean): Int = qsBean.opts?.size ?: 0

    fun isLevelCodeEmpty(tikuQuesModel: YQTikuQuesModel): Boolean =
        TextUtils.isEmpty(tikuQuesModel.data.levelcode)

    /**
     * Joins the answer parts with commas and strips a trailing ".0" from each.
     */
    fun formatAnswer(ansObject: Any): String {
        val ansResult = mutableListOf<String>()
        if (ansObject is ArrayList<*>) {
            for (an in ansObject) {
                ansResult.add(an.toString().removeSuffix(".0"))
            }
        } else {
            ansResult.add(ansObject.toString())
        }
        var ansStr = TextUtils.join(",", ansResult)
        if (ansStr.endsWith(".0")) {
            ansStr = ansStr.substring(0, ansStr.length - 2)
        }
        return ansStr
    }

    fun getStageName(typeId: Int): String = HomeWorkHelper.getQuesTypeName(typeId)

    fun getGradeLabel(id: String): String {
        val position = getPrimaryGradeIds().indexOf(id)
        if (position != -1) {
            return "小学${getSubjectNames()[position]}"
        }
        return ""
    }

    fun indexOfGrade(index: String): Int {
        return getPrimaryGradeIds().indexOf(index)
    }

    fun isSingleDtType(typeId: Int): Boolean {
        return QuesTypeCache.findQuesType("105", typeId)?.let {
            it.dtTypeId == 1
        } ?: false
    }

    fun isValidType(typeId: Int): Boolean = HomeWorkHelper.isManualScoreType(typeId)
}
