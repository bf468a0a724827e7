/*
 * Takes the emitted string as the comment voice url, deletes the local recording, clears its path
 * and saves the comment.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.utils.FileUtils
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamStuEntity
import io.reactivex.functions.Consumer

internal class VoiceUrlUpdater(private val entity: HwCorrectExamStuEntity) : Consumer<String> {
    override fun accept(s: String) {
        FileUtils.delete(entity.commentBean.voice.path)
        entity.needSave = true
        entity.commentBean.voice.url = s
        // The path is cleared after the delete, so the voice no longer points at the removed local
        // file.
        entity.commentBean.voice.path = ""
        entity.saveComment()
    }
}
