/*
 * Binds each question model to a QuestionView row, filling in its use count, selection, type label
 * and difficulty, and loading its content into a web view. The row's itemView tag holds the last
 * model object bound to it, so a rebind of that same instance refreshes the labels but skips the
 * web reload. Assigning use counts or calling refreshSelectState redraws every row.
 */
package com.brasavia.pptAssistant.homework.create.choose

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.cache.question.JyeooTypeChecker
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.create.choose.response.QuesCountResponse
import com.brasavia.pptAssistant.homework.create.choose.view.QuestionView
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

class ChooseQuestionAdapter(private val tag: String) :
    BaseQuickAdapter<BaseTikuQuesModel, BaseViewHolder>(R.layout.item_tiku_question, ArrayList()) {
    /**
     * Setting a new list redraws every row, because counts are matched per row by questionId
     * during convert.
     */
    var quesInfoList: List<QuesCountResponse.DataBean> = ArrayList() //题目使用次数
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: BaseTikuQuesModel) {
        val questionView = helper.getView<QuestionView>(R.id.questionView)
        questionView.setListState(false, hideBottom = false)
        helper.addOnClickListener(R.id.rl_bottom)
        helper.addOnClickListener(R.id.questionView)
        // With no matching count, an empty string is passed, and QuestionView then shows a blank
        // count label.
        val bean = getUseTime(item.id)
        if (bean != null) {
            questionView.setTime(bean.useCount.toString())
        } else {
            questionView.setTime("")
        }
        if (item is YQTikuQuesModel) {
            questionView.setSelect(item.isSelected)
            questionView.setType(QuesBeanBuilder.getTypeName(item))
            questionView.setDifficulty(false, item.data.difficulty.toFloat())
            // Identity check: the same object instance skips the web reload, while a different
            // instance with the same id still reloads.
            if (helper.itemView.tag != null && helper.itemView.tag === item) {
                return
            }
            questionView.showWebContent(
                item.data.html,
                GsonUtil.toJson(item.data),
                tag,
                item.isSchool
            )
            helper.itemView.tag = item
        } else if (item is JYTiKuQuesModel) {
            questionView.setSelect(item.isSelected)
            questionView.setType(
                JyeooTypeChecker.findDataBeanByTypeId(item.cate).getJyeooTypeName()
            )
            questionView.setDifficulty(true, item.degree)
            if (helper.itemView.tag != null && helper.itemView.tag === item) {
                return
            }
            questionView.showJYWebContent(item.createWebObject(1, 0), tag)
            helper.itemView.tag = item
        }
    }

    fun getUseTime(id: String?): QuesCountResponse.DataBean? {
        // Linear search that returns the first entry with an equal questionId, so duplicate ids
        // resolve to the earliest entry.
        return quesInfoList.find { it.questionId == id }
    }

    fun isSelectAll(): Boolean {
        // An empty list reports false, so "select all" never shows as on when there are no
        // questions.
        if (data.isEmpty()) return false
        return data.all { it.isSelected }
    }

    fun refreshSelectState(selectedList: List<BaseTikuQuesModel>) {
        // Compares by id, so any row whose id is missing from selectedList becomes unselected.
        data.forEach { model ->
            model.isSelected = selectedList.any { it.id == model.id }
        }
        notifyDataSetChanged()
    }
}
