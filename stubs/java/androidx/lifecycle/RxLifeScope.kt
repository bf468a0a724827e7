// Stand-in for RxLife-Coroutine (liujingxing, JitPack): the rxLifeScope extension properties, declared in
// package androidx.lifecycle as the library does. A LifecycleOwner's scope ends at its ON_DESTROY, a ViewModel's
// when it is cleared; each owner keeps one scope.
package androidx.lifecycle

import com.rxlife.coroutine.RxLifeScope
import java.util.WeakHashMap

private const val JOB_KEY = "com.rxlife.coroutine.ViewModelRxLifeScope.JOB_KEY"

private val lifecycleScopes = WeakHashMap<Lifecycle, RxLifeScope>()

val ViewModel.rxLifeScope: RxLifeScope
    get() = getTag(JOB_KEY) ?: setTagIfAbsent(JOB_KEY, RxLifeScope())

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() {
        val lifecycle = lifecycle
        synchronized(lifecycleScopes) {
            lifecycleScopes[lifecycle]?.let { return it }
            val scope = RxLifeScope(this)
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) lifecycleScopes[lifecycle] = scope
            return scope
        }
    }
