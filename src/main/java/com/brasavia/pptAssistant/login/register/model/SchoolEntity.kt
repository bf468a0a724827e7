package com.brasavia.pptAssistant.login.register.model

/** A school of regionalSchoolList; [level] is its phase, the key of its subject list. */
class SchoolEntity(
    val id: String = "",
    val name: String = "",
    val pinyinFirst: String = "",
    val phaseName: String = "",
    val level: String = ""
)
