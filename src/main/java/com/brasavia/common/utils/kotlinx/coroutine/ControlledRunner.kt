package com.brasavia.common.utils.kotlinx.coroutine

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one block at a time: a caller that arrives while a block is running waits for that block
 * and gets its result instead of starting another.
 */
class ControlledRunner<T> {
    private val mutex = Mutex()
    private var active: Deferred<T>? = null

    suspend fun runControlled(block: suspend () -> T): T = coroutineScope {
        val deferred = mutex.withLock {
            active?.takeIf { !it.isCompleted } ?: async(start = CoroutineStart.LAZY) { block() }.also { active = it }
        }
        try {
            deferred.await()
        } finally {
            mutex.withLock { if (active === deferred && !deferred.isActive) active = null }
        }
    }
}
