/*
 * Appends an audio link anchor right after the stem's <q> tag; an empty stem yields an empty
 * string.
 */
package com.brasavia.pptAssistant.homework.create.select.primary

/**
 * 在题干 <q> 标签后注入听力材料链接
 */
object ListeningLinkInjector {
    @JvmStatic
    fun injectListeningLink(stem: String?, mp3Url: String?, linkName: String?): String {
        if (stem.isNullOrEmpty()) return ""
        if (mp3Url.isNullOrEmpty()) return stem
        val linkHtml =
            "<a class=\"listening\" href=\"$mp3Url\">${if (linkName.isNullOrEmpty()) "听力材料" else linkName}</a>"
        val tagRegex = "<q.*?>".toRegex()
        val qTag = tagRegex.find(stem)?.value
        return if (qTag.isNullOrEmpty()) stem else stem.replace(tagRegex, qTag + linkHtml)
    }
}
