/*
 * Saves the latest group response on StuStatisticsHelper, then passes it to each registered
 * listener in list order.
 */
package com.brasavia.launcher.theinteraction.helper

import com.brasavia.launcher.theinteraction.analysis.model.GroupResponse
import io.reactivex.functions.Consumer

internal object GroupResponseConsumer : Consumer<GroupResponse> {
    override fun accept(it: GroupResponse) {
        StuStatisticsHelper.groupResponse = it
        StuStatisticsHelper.listeners.forEach { listener ->
            listener.onGroupUpdate(StuStatisticsHelper.groupResponse)
        }
    }
}
