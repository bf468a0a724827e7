/*
 * Maps an event to a GET on its url, parsed as the fallback's runtime class; any error becomes the
 * fallback item, so a failed fetch doesn't end the outer stream.
 */
package com.brasavia.launcher.theinteraction.helper

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import rxhttp.RxHttp

internal class ResponseMapper<T : Any>(private val fallback: T) : Function<StuStatisticsHelper.StatisticsEvent, ObservableSource<T>> {
    override fun apply(t: StuStatisticsHelper.StatisticsEvent): ObservableSource<T> {
        return RxHttp.get(t.url).setAssemblyEnabled(false).asClass(fallback.javaClass).onErrorReturnItem(fallback)
    }
}
