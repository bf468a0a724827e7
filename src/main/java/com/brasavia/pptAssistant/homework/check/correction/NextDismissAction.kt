/*
 * Dismisses all CommonLoadView loading indicators at once; takes no input.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.view.CommonLoadView

private object NextDismissAction : () -> Unit {
    override fun invoke() {
        CommonLoadView.dismissAll()
    }
}
