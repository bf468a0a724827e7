package com.brasavia.common.utils.kotlinx.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A block run on [context] (IO by default) with callbacks on the main thread: onStart before it,
 * onSuccess/onMain with its result, onError with what it threw, onFinally/onComplete after either.
 * The callbacks are chained right after [async]; the block starts on the next main-loop turn, so
 * they are all in place by then. Cancelling skips every callback but onFinally.
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {

    companion object {
        private val DEFAULT_SCOPE = MainScope()

        fun <T> async(
            scope: CoroutineScope = DEFAULT_SCOPE,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }

    private var start: (() -> Unit)? = null
    private var success: ((T) -> Unit)? = null
    private var error: ((Throwable) -> Unit)? = null
    private var finally: (() -> Unit)? = null

    private val job: Job = scope.launch(Dispatchers.Main) {
        try {
            start?.invoke()
            val value = withContext(context, block)
            success?.invoke(value)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            error?.invoke(e)
        } finally {
            finally?.invoke()
        }
    }

    val isActive: Boolean
        get() = job.isActive

    val isCancelled: Boolean
        get() = job.isCancelled

    val isCompleted: Boolean
        get() = job.isCompleted

    fun onStart(block: () -> Unit): Coroutine<T> = apply { start = block }

    fun onSuccess(block: (T) -> Unit): Coroutine<T> = apply { success = block }

    fun onMain(block: (T) -> Unit): Coroutine<T> = onSuccess(block)

    fun onError(block: (Throwable) -> Unit): Coroutine<T> = apply { error = block }

    fun onFinally(block: () -> Unit): Coroutine<T> = apply { finally = block }

    fun onComplete(block: () -> Unit): Coroutine<T> = onFinally(block)

    fun cancel() {
        job.cancel()
    }
}
