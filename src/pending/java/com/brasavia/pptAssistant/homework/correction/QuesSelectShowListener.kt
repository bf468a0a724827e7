/*
 * Before the question popup shows, this turns the toggle icon to 180 degrees and rewrites each
 * item's popName with a progress count. It then refreshes the list and lets the popup show.
 */
package com.brasavia.pptAssistant.homework.correction

import android.view.View
import android.widget.ImageView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.widget.pop.TopMiddlePopup
import razerdp.basepopup.BasePopupWindow

internal class QuesSelectShowListener(
    private val popup: TopMiddlePopup<HwCorrectExamQuesEntity>,
    private val factory: QuesSelectDialogFactory,
) :
    BasePopupWindow.OnBeforeShowCallback {
    override fun onBeforeShow(popupView: View?, anchorView: View?, showAnimation: Boolean): Boolean {
      factory.fragment.requireView().findViewById<ImageView>(R.id.iv_question_toggle).rotation = 180F
        // Refresh each question's label with its progress before the popup shows
        popup.items.forEach {
            // In read mode the count is completeStus over submitStudents; for example, 3 and 20
            // give "3/20".
            val name = if (HwCorrectExamFragment.isReadMode(factory.fragment)) {
                "${it.quesName}   (已阅  ${it.completeStus}/${it.submitStudents})"
            } else {
                // In review mode the selected question shows the current student's position plus
                // one over completeStus, which gives 0 when no student is set (-1 + 1). Other
                // questions show 1, or 0 when completeStus is 0.
                if (it.position == popup.selectedPosition) {
                    "${it.quesName}   (复查  ${(HwCorrectExamFragment.getViewModel(factory.fragment).stuLiveData.value?.position ?: -1) + 1}/${it.completeStus})"
                } else {
                    "${it.quesName}   (复查  ${if (it.completeStus == 0) 0 else 1}/${it.completeStus})"
                }
            }
            it.popName = name
        }
        popup.refreshItems()
        // Returning true lets the show go ahead.
        return true
    }
}
