/*
 * Wraps a status string; `isStart` matches it against `START`.
 */
package com.brasavia.common.status

class TaskStatus(val status: String) {

    companion object {
        const val START = "STATUS_START"
        const val END = "STATUS_END"
    }

    fun isStart() = status == START
}
