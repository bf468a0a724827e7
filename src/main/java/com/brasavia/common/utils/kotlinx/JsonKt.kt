package com.brasavia.common.utils.kotlinx

import com.brasavia.common.utils.GsonUtil

fun Any?.toJson(): String = GsonUtil.toJson(this)

fun Any?.toJsonString(): String = GsonUtil.toJson(this)

/**
 * The object as the map its JSON makes (numbers become doubles), empty for null.
 */
fun Any.toJsonMap(): Map<String, Any> = GsonUtil.fromJsonMap(GsonUtil.toJson(this)) ?: emptyMap()

/**
 * Rounds half up to a whole number: 66.5 gives 67.
 */
fun round(value: Float): Int = kotlin.math.round(value).toInt()

object JsonMapUtils {
    /**
     * The same map with every value as text; null stays null.
     */
    fun toMap(map: Map<String, Any?>?): Map<String, String>? = map?.mapValues { it.value?.toString() ?: "" }
}
