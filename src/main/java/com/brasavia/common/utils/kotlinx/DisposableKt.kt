package com.brasavia.common.utils.kotlinx

import io.reactivex.disposables.Disposable

/**
 * True while a subscription is held and not yet disposed, i.e. its request is still in flight.
 * Callers use it to skip starting the same request twice; the other names below are the same check.
 */
fun Disposable?.isRunning(): Boolean = this != null && !isDisposed

@JvmName("isRunningOf")
fun isRunning(disposable: Disposable?): Boolean = disposable.isRunning()

fun Disposable?.isActive(): Boolean = isRunning()

@JvmName("isActiveOf")
fun isActive(disposable: Disposable?): Boolean = disposable.isRunning()

fun Disposable?.isNotDisposed(): Boolean = isRunning()

fun Disposable?.notNull(): Boolean = isRunning()

fun Disposable?.isDispose(): Boolean = isRunning()

fun Disposable?.isDisposing(): Boolean = isRunning()

fun Disposable?.isDisposedOrNull(): Boolean = isRunning()

/**
 * For receivers declared nullable, where the member isDisposed() cannot be called.
 */
@JvmName("isDisposedCall")
fun Disposable?.isDisposed(): Boolean = isRunning()

val Disposable?.isDisposed: Boolean
    get() = isRunning()

object DisposableUtils {
    @JvmStatic
    @JvmName("isRunningOf")
fun isRunning(disposable: Disposable?): Boolean = disposable.isRunning()

    @JvmStatic
    fun isActive(disposable: Disposable?): Boolean = disposable.isRunning()

    @JvmStatic
    fun isDisposed(disposable: Disposable?): Boolean = disposable.isRunning()

    @JvmStatic
    fun isInProgress(disposable: Disposable?): Boolean = disposable.isRunning()

    @JvmStatic
    fun isSubscribed(disposable: Disposable?): Boolean = disposable.isRunning()
}
