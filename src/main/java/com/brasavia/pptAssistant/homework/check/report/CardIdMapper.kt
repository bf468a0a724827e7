/*
 * Turns a grade-analysis entity into its card id string, for use as an RxJava map function.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkGradeAnalysisEntity
import io.reactivex.functions.Function

internal object CardIdMapper : Function<HomeWorkGradeAnalysisEntity, String> {
    override fun apply(it: HomeWorkGradeAnalysisEntity): String {
        return it.cardId
    }
}
