/*
 * When the question popup closes, resets the toggle icon in the fragment's view to rotation 0,
 * undoing the 180 degrees set before showing.
 */
package com.brasavia.pptAssistant.homework.correction

import android.widget.ImageView
import com.brasavia.pptAssistant.R
import razerdp.basepopup.BasePopupWindow

internal class PopupDismissListener(private val factory: QuesSelectDialogFactory) :
    BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        // requireView throws if the fragment has no view at dismiss time.
        val ivQuesToggle = factory.fragment.requireView().findViewById<ImageView>(R.id.iv_question_toggle)
        ivQuesToggle.rotation = 0F
    }
}
