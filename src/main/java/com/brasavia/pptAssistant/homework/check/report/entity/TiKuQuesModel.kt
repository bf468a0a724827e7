/*
 * A question-bank question holding its html parts, listening material, type flags and
 * sub-questions. tikuQuesTagIds joins the tag ids with commas: tags with ids a and b give "a,b",
 * and no tags give an empty string.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel

/**
 * 题库（一起/校本）题目：[html] 为整题的展示 html，[qs] 为其各小题
 */
class TiKuQuesModel : BaseTikuQuesModel() {
    var id: String = ""
    var html: String = ""
    var q_html: String = ""
    var desc_html: String = ""
    var description: String = ""
    var levelcode: String = ""
    var listen_url: String = ""
    var listen_text: String = ""
    var type: Int = 0
    var subject: String = ""
    var customType: Int = 0
    var isSchool: Boolean = false
    var tag_ids: List<TagBean> = emptyList()
    var qs: List<TiKuSmallQuesBean> = emptyList()

    // 知识点 id，以逗号分隔
    val tikuQuesTagIds: String get() = tag_ids.joinToString(",") { it.id }

    override fun getID(): String = id

    /**
     * A knowledge-point tag; only its id feeds tikuQuesTagIds.
     */
    class TagBean {
        var id: String = ""
        var name: String = ""
    }
}
