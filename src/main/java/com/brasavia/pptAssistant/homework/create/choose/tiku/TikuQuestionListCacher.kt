/*
 * Runs Type104Helper.prepareYqTikuItem on every model in list order, then returns the same list
 * instance, so the preparation happens as a side effect inside a map step.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.cache.question.Type104Helper
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import io.reactivex.functions.Function

/**
 * 逐个预处理题库题目
 */
internal object TikuQuestionListCacher : Function<List<YQTikuQuesModel>, List<YQTikuQuesModel>> {
    override fun apply(list: List<YQTikuQuesModel>): List<YQTikuQuesModel> {
        for (model in list) {
            Type104Helper.prepareYqTikuItem(model)
        }
        return list
    }
}
