package com.brasavia.pptAssistant.interactive.message.model

/**
 * A student in the message list: who (and of which class), and the last message exchanged with
 * them — id 0 when there is none yet, isRead 0 while the teacher has not read it.
 */
class MessageStudentModel {
    var id: Long = 0
    var stuId: String? = null
    var stuName: String? = null
    var avatar: String? = null
    var classId: String? = null
    var className: String? = null
    var pinyin: String? = null
    var type: Int = 0
    var content: String? = null
    var timeStamp: Long = 0
    var isRead: Int = 0
    var isProhibit: Int = 0
}
