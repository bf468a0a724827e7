/*
 * Maps a parsed question response to its items list, falling back to a new empty mutable list when
 * data or its items are null.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.QuestionResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import io.reactivex.functions.Function

internal object QuestionItemsExtractor : Function<QuestionResponse, List<YQTikuQuesModel>> {
    override fun apply(response: QuestionResponse): List<YQTikuQuesModel> =
        if (response.data != null && response.data!!.items != null) {
            response.data!!.items
        } else mutableListOf()
}
