/*
 * Matches events on action alone; the work id is checked in emit and after each fetch.
 */
package com.brasavia.launcher.theinteraction.helper

import io.reactivex.functions.Predicate

internal class WorkIdFilter(private val action: String) : Predicate<StuStatisticsHelper.StatisticsEvent> {
    override fun test(it: StuStatisticsHelper.StatisticsEvent): Boolean {
        return it.action == action
    }
}
