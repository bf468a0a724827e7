/*
 * Maps a school paper content response to its data field, the question model list, returning that
 * list as it is with no null check.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SchoolPaperContentResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import io.reactivex.functions.Function

internal object SchoolPaperContentExtractor : Function<SchoolPaperContentResponse, List<YQTikuQuesModel>> {
    override fun apply(response: SchoolPaperContentResponse): List<YQTikuQuesModel> = response.data
}
