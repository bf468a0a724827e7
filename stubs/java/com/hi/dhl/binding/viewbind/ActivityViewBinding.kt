// Stand-in for ViewBindingKtx (hi-dhl, JitPack): com.hi.dhl.binding.viewbind.ActivityViewBinding, the property
// delegate "val binding by ActivityViewBinding(XBinding::class.java, this)": the first read inflates the binding
// and makes its root the activity's content view.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(classes: Class<T>, val activity: Activity) : ReadOnlyProperty<Activity, T> {
    private val inflate = classes.getMethod("inflate", LayoutInflater::class.java)
    private var viewBinding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        viewBinding ?: (inflate.invoke(null, thisRef.layoutInflater) as T).also {
            thisRef.setContentView(it.root)
            viewBinding = it
        }
}
