package com.brasavia.pptAssistant.microlesson.browse.model

/**
 * saveHomeWorkMicroCourse 的返回：服务端生成的微课 id 与创建时间
 */
data class MicroSaveLesson(var id: String = "", var createTime: String = "")
