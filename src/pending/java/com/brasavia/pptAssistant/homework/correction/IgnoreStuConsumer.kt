package com.brasavia.pptAssistant.homework.correction

import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamStuEntity
import io.reactivex.functions.Consumer

/**
 * A consumer of student entities that does nothing, so any value, including null, is accepted and
 * dropped.
 */
internal object IgnoreStuConsumer : Consumer<HwCorrectExamStuEntity> {
    override fun accept(t: HwCorrectExamStuEntity?) {
    }
}
