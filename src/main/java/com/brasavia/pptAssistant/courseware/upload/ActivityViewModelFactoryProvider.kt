/*
 * Hands a fragment its hosting activity's default ViewModel factory, for view models scoped to the
 * activity.
 */
package com.brasavia.pptAssistant.courseware.upload

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ActivityViewModelFactoryProvider
 * 用于获取Activity级别的ViewModelProvider.Factory
 * 
 * @param fragment 关联的Fragment
 */
internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Throws if called before the fragment is attached, since requireActivity needs a host.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
