/*
 * Click listener that passes its stored, possibly null phone number to PhoneDialer.dial on every
 * tap.
 */
package com.brasavia.pptAssistant.main.user.about

import android.view.View
import com.brasavia.common.utils.PhoneDialer

internal class PhoneClickListener(private val phone: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        PhoneDialer.dial(phone)
    }
}
