// Stand-in for RxLife for RxJava 2 (liujingxing, com.rxjava.rxlife, JitPack): the Kotlin extension
// observable.life(owner), which ends the subscription at the owner's ON_DESTROY.
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

fun <T> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = this.`as`(RxLife.`as`<T>(owner))

