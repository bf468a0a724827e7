package com.brasavia.pptAssistant.homework.report

import com.brasavia.common.report.ReportUtils
import com.brasavia.pptAssistant.homework.report.dialog.WrongQuesSettingDialog

// Builds the settings dialog; a chosen average is applied to the current class and reported.
class WrongQuesSettingDialogProvider(private val fragment: HomeWorkKnowledgePointFragment) :
    () -> WrongQuesSettingDialog {

    /**
     * Each call builds a new dialog instance.
     */
    override fun invoke(): WrongQuesSettingDialog =
        WrongQuesSettingDialog(fragment.requireContext()) { average ->
            fragment.updateAverage(fragment.viewModel.classLiveData.value, average)
            // The payload keeps literal backslashes before each quote, so an average of 80 yields
            // {\"average\": \"80\"}.
            val data = String.format("{\\\"average\\\": \\\"%s\\\"}", average)
            ReportUtils.report("03", "012", "0114", data)
        }
}
