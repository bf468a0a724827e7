/*
 * Maps a state code to its fixed display label, with a fallback label for any code not listed.
 */
@file:JvmName("StateLabels")

package com.brasavia.pptAssistant.homework.check.report.state.adapter

fun getStateLabel(state: Int): String {
    return when (state) {
        302 -> "待订正"
        303 -> "已订正"
        401 -> "待批改"
        402 -> "已批改"
        101 -> "优秀"
        102 -> "良好"
        103 -> "合格"
        104 -> "待合格"
        201 -> "按时提交"
        202 -> "迟提交"
        203 -> "未提交"
        else -> "未知"
    }
}
