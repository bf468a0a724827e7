/*
 * Builds the question-selection popup for the fragment and attaches three hooks: selecting an item
 * updates the current question, showing rotates the toggle icon and relabels items, and dismissing
 * rotates the icon back. Each invoke creates a new popup.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.widget.pop.TopMiddlePopup

internal class QuesSelectDialogFactory(val fragment: HwCorrectExamFragment) :
    () -> TopMiddlePopup<HwCorrectExamQuesEntity> {
    override fun invoke(): TopMiddlePopup<HwCorrectExamQuesEntity> {
        val quesSelectDialog = TopMiddlePopup<HwCorrectExamQuesEntity>(
          HwCorrectExamFragment.getHostContext(fragment),
          QuesSelectListener(
            this
          )
        )
        quesSelectDialog.setOnDismissListener(PopupDismissListener(this))
        // The show callback gets the popup itself so it can rewrite that popup's items.
        quesSelectDialog.setOnBeforeShowCallback(QuesSelectShowListener(quesSelectDialog, this))
        return quesSelectDialog
    }
}
