/*
 * Returns the fragment it was built with on every call, as a producer function.
 */
package com.brasavia.pptAssistant.homework.correction

import androidx.fragment.app.Fragment

class ViewModelOwnerLambda(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
