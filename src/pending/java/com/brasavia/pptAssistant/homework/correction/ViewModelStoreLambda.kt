/*
 * Calls the owner producer on each invoke and returns that owner's ViewModelStore, so the store is
 * resolved only when needed.
 */
package com.brasavia.pptAssistant.homework.correction

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
