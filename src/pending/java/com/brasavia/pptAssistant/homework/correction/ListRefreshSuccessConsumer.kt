/*
 * Success callback for list refreshing that receives the refreshed entity list and performs no
 * work, so the subscription succeeds without side effects.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity
import io.reactivex.functions.Consumer

private object ListRefreshSuccessConsumer : Consumer<List<HomeWorkCorrectEntity>> {
    override fun accept(t: List<HomeWorkCorrectEntity>?) {
        // The result is not used here.
    }
}
