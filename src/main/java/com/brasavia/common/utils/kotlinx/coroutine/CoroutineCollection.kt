/*
 * Contract for a mutable group of Coroutine handles, where one removal variant also cancels the
 * removed coroutine.
 */
package com.brasavia.common.utils.kotlinx.coroutine

interface CoroutineCollection {
    fun add(coroutine: Coroutine<*>): Boolean
    fun addAll(vararg coroutines: Coroutine<*>): Boolean
    fun remove(coroutine: Coroutine<*>): Boolean
    fun removeAndCancel(coroutine: Coroutine<*>): Boolean
    fun clear()
}
