/*
 * Returns the host activity's ViewModelStore when invoked, so view models are shared with the
 * activity; fails while the fragment is detached.
 */
package com.brasavia.pptAssistant.func.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val activity = this.fragment.requireActivity()
        return activity.viewModelStore
    }
}
