/*
 * Receives the confirmed 0–1 ratio from the settings dialog, updates the fragment's threshold,
 * reloads statistics for the current class, and records the value through PointNormal.save with a
 * PassScoreDataSetter.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.common.report.model.PointNormal

internal class PassScoreConfirmAction(
    private val dialogFactory: WrongQuesSettingDialogFactory
) : (Float) -> Unit {
    override fun invoke(passScore: Float) {
        with(dialogFactory) {
            // The pass score is set before the statistics reload starts.
            fragment.setPassScore(passScore)
            fragment.loadCardStatistics(fragment.viewModel.classEntity.value)

            PointNormal.save("0114", PassScoreDataSetter(passScore))
        }
    }
}
