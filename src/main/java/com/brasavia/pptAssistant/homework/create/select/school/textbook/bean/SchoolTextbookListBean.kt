package com.brasavia.pptAssistant.homework.create.select.school.textbook.bean

/**
 * 校本教材
 */
class SchoolTextbookListBean(
    var id: String = "",
    var code: String = "",
    var bookAlias: String = "",
    var gradeName: String = "",
    var subjectName: String = "",
    var editionName: String = "",
    var volumeName: String = "",
    var volumename: String = "",
    var year: String = "",
)
