/*
 * Holds one chat message for a multi-type list adapter: getItemType maps message type and sender
 * role to a view type, and the path getters choose a source per media type. The init block runs
 * after the property initializers, so every new item starts in State.initial with sendRole 1.
 */
package com.brasavia.pptAssistant.interactive.message.model

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.utils.FileUtils

class MessageItemModel(var type: Int) : MultiItemEntity {

    var id: Long = 0
    var stuId: String? = null
    var stuName: String? = null
    var isRead: Int = 0
    var createTime: String? = null
    var avatar: String? = null
    var timeLength: Int = 0
    var rowNum: Int = 0
    var select: Boolean = false
    var videoTitle: String = ""
    var isPlaying: Boolean = false
    var content: String = ""
    var localPath: String = ""
    var state: State = State.completed
    var sendRole: Int = 0
    var progress: Int = 0
    var timeStamp: Long = System.currentTimeMillis()

    enum class State {
        initial, file_uploading, file_fail, file_success, http_fail, completed
    }

    // Maps the message type and sender role to the adapter's view type
    override fun getItemType(): Int = when (type) {
        // For example, type 1 with sendRole 1 gives view type 5, any other role gives 1; type 5
        // ignores the role.
        1 -> if (sendRole == 1) 5 else 1
        2 -> if (sendRole == 1) 8 else 4
        3 -> if (sendRole == 1) 7 else 3
        4 -> if (sendRole == 1) 6 else 2
        5 -> 9
        else -> 0
    }

    val audioPath: String?
        get() = if (type == 3) {
            // The local file wins only while it still exists on disk; otherwise content is the
            // source, and both empty gives an empty string.
            if (!TextUtils.isEmpty(localPath) && FileUtils.isFileExists(localPath)) {
                localPath
            } else if (!TextUtils.isEmpty(content)) {
                content
            } else ""
        } else ""

    /**
     * Same fallback as audioPath, for type 2 only.
     */
    val videoPath: String?
        get() = if (type == 2) {
            if (!TextUtils.isEmpty(localPath) && FileUtils.isFileExists(localPath)) {
                localPath
            } else if (!TextUtils.isEmpty(content)) {
                content
            } else ""
        } else ""

    /**
     * Same fallback, for type 4 only.
     */
    val imagePath: String?
        get() = if (type == 4) {
            if (!TextUtils.isEmpty(localPath) && FileUtils.isFileExists(localPath)) {
                localPath
            } else if (!TextUtils.isEmpty(content)) {
                content
            } else ""
        } else ""


    init {
        state = State.initial
        sendRole = 1
    }
}
