package com.brasavia.pptAssistant.interactive.notice.model

/**
 * A class notice the teacher sent: its text, pictures and voice, when it goes out, and how many
 * of the students it went to (isReadCount) have read it (readCount).
 */
class NoticeModel {
    var id: String = ""
    var teaName: String? = null
    var teaAvatar: String? = null
    var sendTime: String = ""
    var isToBeReleased = false
    var readCount: String = "0"
    var isReadCount: Int = 0
    var contentModel = ContentModel()

    /** The text is shown expanded; kept while the list rebinds the row. */
    var isExpandable = false

    class ContentModel {
        var content: String = ""
        var images: List<String> = emptyList()
        var audioPath: String = ""
        var audioLength: Int = 0
    }
}
