/*
 * A runtime-retained annotation that carries three numbered type constants, 1 to 3.
 */
package com.brasavia.common.api

@Retention(AnnotationRetention.RUNTIME)
annotation class ChannelType() {
    companion object {

        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2
        const val TYPE_THIRD = 3
    }
}
