// Stand-in for RxLife for RxJava 2 (liujingxing, com.rxjava.rxlife, JitPack): com.rxjava.rxlife.Scope, the scope a subscription is
// tied to: it disposes the subscription when the scope ends.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    /** Called when the subscription starts; the scope disposes d when it ends. */
    void onScopeStart(Disposable d);

    /** Called when the subscription ends by itself. */
    void onScopeEnd();
}
