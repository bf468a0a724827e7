// Stand-in for EasyFloat (princekin-f, com.lzf.easyfloat): FloatCallbacks, the Kotlin DSL for a float's state
// callbacks (here the creation result).
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    lateinit var builder: Builder

    fun registerListener(builder: Builder.() -> Unit) {
        this.builder = Builder().also(builder)
    }

    inner class Builder {
        internal var createdResult: ((Boolean, String?, View?) -> Unit)? = null

        /** Told whether the float was created, why not, and its view. */
        fun createResult(action: (Boolean, String?, View?) -> Unit) {
            createdResult = action
        }
    }
}
