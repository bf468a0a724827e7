// Stand-in for RxLife for RxJava 2 (liujingxing, com.rxjava.rxlife, JitPack): com.rxjava.rxlife.RxLife:
// observable.as(RxLife.as(owner)) ends the subscription at the owner's ON_DESTROY; asOnMain also observes on the
// main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return as(owner, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner, Lifecycle.Event event) {
        return new RxConverter<>(LifecycleScope.from(owner, event), false);
    }

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(LifecycleScope.from(owner, Lifecycle.Event.ON_DESTROY), true);
    }
}
