// Stand-in for ViewBindingKtx (hi-dhl, JitPack): com.hi.dhl.binding.viewbind.DialogViewBinding, the property
// delegate "val binding by DialogViewBinding(XBinding::class.java)": the first read inflates the binding and makes
// its root the dialog's content view.
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogViewBinding<T : ViewBinding>(classes: Class<T>) : ReadOnlyProperty<Dialog, T> {
    private val inflate = classes.getMethod("inflate", LayoutInflater::class.java)
    private var viewBinding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Dialog, property: KProperty<*>): T =
        viewBinding ?: (inflate.invoke(null, thisRef.layoutInflater) as T).also {
            thisRef.setContentView(it.root)
            viewBinding = it
        }
}
