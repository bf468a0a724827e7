/*
 * Stores each fetched answer-statistics result on StuStatisticsHelper before notifying every
 * listener, so a listener reading the helper's field sees the new value.
 */
package com.brasavia.launcher.theinteraction.helper

import com.brasavia.launcher.theinteraction.analysis.model.AnswerStatistics
import io.reactivex.functions.Consumer

internal object AnswerStatisticsConsumer : Consumer<AnswerStatistics> {
    override fun accept(it: AnswerStatistics) {
        StuStatisticsHelper.answerStatistics = it
        StuStatisticsHelper.listeners.forEach { listener ->
            listener.onAnswerUpdate(StuStatisticsHelper.answerStatistics)
        }
    }
}
