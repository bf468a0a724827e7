/*
 * Takes no input and dismisses all CommonLoadView loading views together.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.common.view.CommonLoadView

private object ReturnStuHwDismissAction : () -> Unit {
    override fun invoke() {
        CommonLoadView.dismissAll()
    }
}
