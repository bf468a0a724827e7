/*
 * Success callback for mark-list loading that receives the entity list and takes no action, so
 * nothing in the UI changes here.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity
import io.reactivex.functions.Consumer

private object MarkListSuccessConsumer : Consumer<List<HomeWorkCorrectEntity>> {
    override fun accept(t: List<HomeWorkCorrectEntity>?) {
        // The result is not used here.
    }
}
