/*
 * Passes only non-empty lists of buried points, so an empty query result never triggers an upload.
 */
package com.brasavia.common.report

import com.brasavia.common.data.entities.BuriedPoint
import io.reactivex.functions.Predicate

internal object NormalNonEmptyFilter : Predicate<List<BuriedPoint>> {
    override fun test(t: List<BuriedPoint>): Boolean {
        return t.isNotEmpty()
    }
}
