/*
 * Prepares source type 110 questions for display by rebuilding their HTML from sub-questions and
 * options. prepareYqTikuItem calls buildQuesHtml, and the remaining checks go to HomeWorkHelper
 * and Type104Helper.
 */
package com.brasavia.pptAssistant.homework.cache.question

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

object YqTikuHtmlHelper {

    @JvmStatic
    fun isType110(type: String?): Boolean {
        return TextUtils.equals(type, "110")
    }

    /**
     * Uses dtQId as the id, unlike Type104Helper, which uses qId. The HTML is rebuilt only when
     * q_html is non-empty; otherwise html keeps whatever q_html held.
     */
    fun prepareYqTikuItem(item: YQTikuQuesModel) {
        item._id = item.dtQId
        item.data.customType = 1
        item.data.html = item.data.q_html
        if (!TextUtils.isEmpty(item.data.html)) {
            item.data.html = buildQuesHtml(item.data).replace("\n", "")
        }

    }

    private fun buildQuesHtml(bean: YQTikuQuesModel.DataBean): String {
        // With no sub-questions the raw q_html is returned. When there are sub-questions, q_html
        // is not used at all.
        if (bean.qs.isEmpty()) return bean.q_html
        val levelCodeEmpty = isLevelCodeEmpty(bean)
        val html = StringBuilder()
        html.append("<div class=\"ques-content\">")
        // A non-empty levelcode adds the description. An empty levelcode adds a listening anchor
        // instead, but only when listen_url is non-empty.
        if (!levelCodeEmpty) {
            html.append(bean.desc_html)
        }
        if (levelCodeEmpty && bean.listen_url.length > 0) {
            html.append("<a class=\"listening\" href=\"${bean.listen_url}\"/>")
        }
        for (qsBean in bean.qs) {
            html.append("<div style=\"padding: 5px 18px;\">${qsBean.desc_html}</div>")
            // Options are labelled by incrementing a Char, so they run A, B, C in order within
            // each sub-question.
            var optIndex = 'A'
            for (opt in qsBean.opts_htmls) {
                html.append("<div style=\"display: flex;align-items: left;justify-content: flex-start;\"><span>$optIndex</span>.")
                optIndex++
                html.append(opt)
                html.append("</div>")
            }
        }
        html.append("</div>")
        // Underline tags that hold only whitespace become five underscores, e.g. <u> </u> turns
        // into _____.
        return html.toString().replace("\n", "").replace("<u>\\s*</u>".toRegex(), "_____")
    }

    fun isValidType(typeId: Int): Boolean = HomeWorkHelper.isManualScoreType(typeId)

    /**
     * Checks the 104 entries of QuesTypeCache, not the 110 ones.
     */
    fun isSpecialType(typeId: Int): Boolean = Type104Helper.isSingleDtType(typeId)

    fun isLevelCodeEmpty(tikuQuesModel: YQTikuQuesModel.DataBean): Boolean {
        return TextUtils.isEmpty(tikuQuesModel.levelcode)
    }

}
