/*
 * Unwraps the items list from a parsed question response for use as an RxJava map step.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.QuestionResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import io.reactivex.functions.Function

/**
 * 取出响应中的题目列表，没有时返回空列表
 */
internal object QuestionItemsUnwrapper : Function<QuestionResponse, List<YQTikuQuesModel>> {
    override fun apply(response: QuestionResponse): List<YQTikuQuesModel> {
        // Both data and items must be non-null; otherwise each call yields a fresh empty list.
        if (response.data != null && response.data!!.items != null) {
            return response.data!!.items
        }
        return mutableListOf()
    }
}
