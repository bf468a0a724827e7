/*
 * One sub-question of a bank question: html text, options, answers and explanation. tikuQuesTagIds
 * comma-joins its own tag ids the same way the parent does.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 题库题目中的一道小题
 */
class TiKuSmallQuesBean {
    var desc_html: String = ""
    var q_html: String = ""
    var listen_url: String = ""
    var opts_htmls: List<String> = emptyList()
    /**
     * The only nullable list here; the other lists default to empty.
     */
    var ansList: List<String>? = null
    var exp: String = ""
    var school: Boolean = false
    var subject: String = ""
    var tag_ids: List<TiKuQuesModel.TagBean> = emptyList()

    val tikuQuesTagIds: String get() = tag_ids.joinToString(",") { it.id }
}
