/*
 * Handles a pick in the question popup by putting the popup's selected item into the view model's
 * question LiveData.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.pptAssistant.widget.pop.TopMiddlePopup

internal class QuesSelectListener(private val factory: QuesSelectDialogFactory) :
    TopMiddlePopup.ItemSelectedListener {
    override fun onItemSelected(position: Int) {
        // The position argument is unused, and a null selected item leaves everything unchanged.
        val selectedItem = HwCorrectExamFragment.getQuesSelectDialog(factory.fragment).selectedItem ?: return
        // The value is set only for a different quesId, so reselecting the current question does
        // not notify observers again.
        if (selectedItem.quesId != HwCorrectExamFragment.getViewModel(factory.fragment).quesLiveData.value?.quesId)
        HwCorrectExamFragment.getViewModel(factory.fragment).quesLiveData.value = selectedItem
    }
}
