/*
 * Saves the latest like response on StuStatisticsHelper, then hands it to each registered listener
 * in list order.
 */
package com.brasavia.launcher.theinteraction.helper

import com.brasavia.launcher.theinteraction.analysis.model.LikeResponse
import io.reactivex.functions.Consumer

internal object LikeResponseConsumer : Consumer<LikeResponse> {
    override fun accept(it: LikeResponse) {
        StuStatisticsHelper.likeResponse = it
        StuStatisticsHelper.listeners.forEach { listener ->
            listener.onLikeUpdate(StuStatisticsHelper.likeResponse)
        }
    }
}
