/*
 * Prepares and formats source type 104 questions. It copies q_html into html for display, joins
 * answers with a fixed separator, and checks type flags through HomeWorkHelper and the 104 entries
 * of QuesTypeCache.
 */
package com.brasavia.pptAssistant.homework.cache.question

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.cache.questype.QuesTypeCache
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

object Type104Helper {

    @JvmStatic
    fun isType104(type: String?) = TextUtils.equals(type, "104")

    /**
     * Sets the item id from qId and customType to 1. html is then overwritten by q_html with
     * newlines removed, so any earlier html is lost.
     */
    fun prepareYqTikuItem(item: YQTikuQuesModel) {
        item._id = item.qId
        item.data.customType = 1
        item.data.html = item.data.q_html
        if (!TextUtils.isEmpty(item.data.html)) {
            item.data.html = item.data.html.replace("\n", "")
        }
    }

    fun countOptionHtml(qsBean: YQTikuQuesModel.DataBean.QsBean): Int {
        return qsBean.opts_htmls.size
    }

    /**
     * Joins the answer parts with the "；datedu；" separator and strips a trailing ".0" from each.
     */
    fun formatAnswer(ansObject: Any): String {
        // Works like TikuQuestionHelper.formatAnswer but uses a different separator. For example,
        // [1.0, 2] becomes the strings 1 and 2 joined by that separator.
        val ansResult = mutableListOf<String>()
        if (ansObject is ArrayList<*>) {
            for (an in ansObject) {
                ansResult.add(an.toString().removeSuffix(".0"))
            }
        } else {
            ansResult.add(ansObject.toString())
        }
        var ansStr = TextUtils.join("；datedu；", ansResult)
        if (ansStr.endsWith(".0")) {
            ansStr = ansStr.substring(0, ansStr.length - 2)
        }
        return ansStr
    }

    fun getStageName(typeId: Int): String = HomeWorkHelper.getQuesTypeName(typeId)

    fun isValidType(typeId: Int): Boolean = HomeWorkHelper.isManualScoreType(typeId)

    /**
     * False when no 104 entry has this id. YqTikuHtmlHelper.isSpecialType also depends on this
     * check.
     */
    fun isSingleDtType(typeId: Int): Boolean {
        return QuesTypeCache.findQuesType("104", typeId)?.let {
            it.dtTypeId == 1
        } ?: false
    }

    fun isLevelCodeEmpty(tikuQuesModel: YQTikuQuesModel): Boolean {
        return TextUtils.isEmpty(tikuQuesModel.data.levelcode)
    }
}
