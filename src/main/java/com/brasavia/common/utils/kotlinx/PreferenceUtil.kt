/*
 * A Kotlin property delegate over KeyValueStore.getDefault(). Each read and write goes straight to
 * the store under name, and the delegate keeps no cached value.
 */
package com.brasavia.common.utils.kotlinx

import com.brasavia.common.utils.KeyValueStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's default KeyValueStore under name; reads give default until a value
 * is written. Supports String, Int, Long, Boolean.
 */
class PreferenceUtil<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val store = KeyValueStore.getDefault()
        // The store getter is chosen by the runtime type of default, so a null default, or a
        // Float, throws on every read.
        return when (default) {
            is String -> store.getString(name, default)
            is Int -> store.getInt(name, default)
            is Long -> store.getLong(name, default)
            is Boolean -> store.getBoolean(name, default)
            else -> throw IllegalArgumentException("unsupported type for $name")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val store = KeyValueStore.getDefault()
        // The writer is chosen by the type of the value, so writing null to a nullable property
        // throws.
        when (value) {
            is String -> store.put(name, value)
            is Int -> store.put(name, value)
            is Long -> store.put(name, value)
            is Boolean -> store.put(name, value)
            else -> throw IllegalArgumentException("unsupported type for $name")
        }
    }
}
