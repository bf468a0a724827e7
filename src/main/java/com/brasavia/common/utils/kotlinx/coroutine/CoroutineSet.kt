/*
 * Keeps Coroutine handles in a HashSet that is created lazily and guarded by this instance's
 * monitor. Adds create the set on first use and report false when an item was already present.
 * Removes report whether the handle was found. clear detaches the whole set under the lock, then
 * cancels every detached coroutine outside it, and leaves the field null until the next add.
 */
package com.brasavia.common.utils.kotlinx.coroutine

class CoroutineSet : CoroutineCollection {
    /**
     * Null until the first add unless a list constructor ran, and clear sets it back to null, so
     * every reader must handle null.
     */
    private var coroutines: HashSet<Coroutine<*>>? = null

    constructor(vararg coroutines: Coroutine<*>) {
        this.coroutines = coroutines.toHashSet()
    }

    constructor(coroutines: Iterable<Coroutine<*>>) {
        this.coroutines = HashSet()
        for (coroutine in coroutines) {
            this.coroutines?.add(coroutine)
        }
    }

    constructor() {}

    override fun add(coroutine: Coroutine<*>): Boolean {
        synchronized(this) {
            var hashSet: HashSet<Coroutine<*>> = coroutines ?: HashSet()
            coroutines = hashSet
            return hashSet.add(coroutine)
        }
    }

    override fun addAll(vararg coroutines: Coroutine<*>): Boolean {
        synchronized(this) {
            var hashSet: HashSet<Coroutine<*>> = this.coroutines ?: HashSet()
            this.coroutines = hashSet
            var allAdded = true
            for (coroutine in coroutines) {
                val added = hashSet.add(coroutine)
                if (!added) {
                    // Keeps going past a duplicate so later items are still added; the result
                    // is false if any item was already present.
                    allAdded = false
                }
            }
            return allAdded
        }

    }


    override fun remove(coroutine: Coroutine<*>): Boolean {
        synchronized(this) {
            // A set that was never created or was cleared counts as not containing the handle.
            val removed = coroutines?.remove(coroutine) ?: false
            if (!removed) {
                return false
            }
            return true
        }
    }

    override fun removeAndCancel(coroutine: Coroutine<*>): Boolean {
        // Cancel only follows a successful removal, so a handle that is not in the set keeps
        // running.
        val removed = remove(coroutine)
        if (removed) {
            coroutine.cancel()
            return true
        }
        return false
    }

    override fun clear() {
        // Swapping the set out under the lock lets the cancel calls run without holding it;
        // coroutines added meanwhile go into a fresh set and are not cancelled.
        val c = synchronized(this) {
            val c = coroutines
            coroutines = null
            c
        }
        if (c != null) {
            for (s in c) {
                s.cancel()
            }
        }
    }

    /**
     * Reports 0 both before the first add and after clear, because the set is null then.
     */
    val size: Int
        get() = coroutines?.size ?: 0

    val isEmpty: Boolean
        get() = size == 0
}
