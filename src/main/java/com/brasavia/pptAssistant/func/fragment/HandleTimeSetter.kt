/*
 * Stamps each PointNormal it is applied to with the handle time fixed at construction.
 */
package com.brasavia.pptAssistant.func.fragment

import com.brasavia.common.report.model.PointNormal

internal class HandleTimeSetter(private val time: Long) : (PointNormal) -> Unit {
    override fun invoke(point: PointNormal) {
        point.handle_time = time
    }
}
