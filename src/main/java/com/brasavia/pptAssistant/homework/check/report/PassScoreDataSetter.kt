package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.common.report.model.PointNormal

internal class HomeWorkQuestionAnalysisFragmentSettingDialogPointLambda(
    private val value: Float
) : (PointNormal) -> Unit {
    override fun invoke(p1: PointNormal) {
        // The score is stored as text, e.g. 60.0f gives "60.0".
        p1.dy_data = mapOf("point" to "$value")
    }
}
