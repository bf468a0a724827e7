/*
 * Flattens a suit paper's parts, each a list of questions, into one new list in part order.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SuitPaperResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import io.reactivex.functions.Function

internal object SuitPaperPartsFlattener : Function<SuitPaperResponse, List<YQTikuQuesModel>> {
    override fun apply(response: SuitPaperResponse): List<YQTikuQuesModel> {
        val list = mutableListOf<YQTikuQuesModel>()
        // Null parts give an empty list; for example, parts of sizes 2 and 3 give five models.
        if (response.data.suit_paper.parts != null) {
            for (itemList in response.data.suit_paper.parts) {
                list.addAll(itemList)
            }
        }
        return list
    }
}
