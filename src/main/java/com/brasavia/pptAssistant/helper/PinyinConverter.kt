package com.brasavia.pptAssistant.helper

import android.icu.text.Transliterator
import android.os.Build

/**
 * Chinese names written in Latin letters, for sorting by pronunciation: "张三" gives "zhang san".
 */
object PinyinConverter {
    private val transliterator: Transliterator? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower") else null
    }

    /**
     * The text unchanged where no converter is available (before Android 10) or for null.
     */
    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return transliterator?.transliterate(text) ?: text
    }

    /** The upper-case first letter, for an alphabetical index: "王芳" gives "W"; "" for null. */
    @JvmStatic
    fun initial(text: String?): String = toPinyin(text).take(1).uppercase()
}
