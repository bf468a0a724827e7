/*
 * Serves as the lazy initializer for the fragment's settingDialog: when invoked, it builds the
 * dialog with a PassScoreConfirmAction that holds this factory and, through it, the fragment.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.content.Context
import com.brasavia.pptAssistant.homework.check.report.dialog.WrongQuesSettingDialog

internal class WrongQuesSettingDialogFactory(
    val fragment: HomeWorkQuestionAnalysisFragment
) : () -> WrongQuesSettingDialog {
    override fun invoke(): WrongQuesSettingDialog {
        // requireContext throws if the fragment is not attached.
        val context: Context = fragment.requireContext()
        return WrongQuesSettingDialog(context, PassScoreConfirmAction(this))
    }
}
