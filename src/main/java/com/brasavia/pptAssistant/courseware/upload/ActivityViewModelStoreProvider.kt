/*
 * Hands a fragment its hosting activity's ViewModelStore, so view models are kept at activity
 * scope and shared with it.
 */
package com.brasavia.pptAssistant.courseware.upload

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ActivityViewModelStoreProvider
 * 用于获取Activity级别的ViewModelStore
 * 
 * @param fragment 关联的Fragment
 */
internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Resolved again on each call, so it only works while the fragment is attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
