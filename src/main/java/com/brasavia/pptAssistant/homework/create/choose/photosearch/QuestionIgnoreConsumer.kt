/*
 * Accepts any ITikuQuestion and does nothing, so a subscription can start a fetch and drop its
 * result.
 */
package com.brasavia.pptAssistant.homework.create.choose.photosearch

import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import io.reactivex.functions.Consumer

internal class QuestionIgnoreConsumer : Consumer<ITikuQuestion> {
    companion object {
        val instance = QuestionIgnoreConsumer()
    }

    override fun accept(t: ITikuQuestion) {
        //ignore
    }
}
