/*
 * Closes every CommonLoadView loading view with one dismissAll call.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.view.CommonLoadView

private object PrevDismissAction : () -> Unit {
    override fun invoke() {
        CommonLoadView.dismissAll()
    }
}
