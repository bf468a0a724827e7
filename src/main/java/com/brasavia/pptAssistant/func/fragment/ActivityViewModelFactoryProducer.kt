/*
 * Returns the host activity's default ViewModel factory when invoked, for lazily built
 * activity-scoped view models; fails while the fragment is detached.
 */
package com.brasavia.pptAssistant.func.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = this.fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
