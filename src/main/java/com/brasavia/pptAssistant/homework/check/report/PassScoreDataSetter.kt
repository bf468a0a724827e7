/*
 * Replaces a point's dy_data with a single "point" entry holding the pass score as text, so 60f
 * gives "60.0".
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.common.report.model.PointNormal

internal class PassScoreDataSetter(
    private val passScore: Float
) : (PointNormal) -> Unit {
    override fun invoke(receiver: PointNormal) {
        receiver.dy_data = mapOf("point" to "$passScore")
    }
}
