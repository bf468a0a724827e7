// Stand-in for ViewBindingKtx (hi-dhl, JitPack): com.hi.dhl.binding.viewbind.FragmentViewBinding, the property
// delegate "val binding by FragmentViewBinding(XBinding::class.java, this)": it binds the fragment's current
// view (XBinding.bind(view)), again after the view is recreated.
package com.hi.dhl.binding.viewbind

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(classes: Class<T>, val fragment: Fragment) : ReadOnlyProperty<Fragment, T> {
    private val bind = classes.getMethod("bind", View::class.java)
    private var viewBinding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        viewBinding?.let { if (it.root === view) return it }
        return (bind.invoke(null, view) as T).also { viewBinding = it }
    }
}
