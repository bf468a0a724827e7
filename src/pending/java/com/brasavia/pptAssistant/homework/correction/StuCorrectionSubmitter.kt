/*
 * Runs after a correction submission. It ignores the response, deletes the student's local
 * resource files, removes the comment and marks the entity corrected, then emits the same entity.
 */
package com.brasavia.pptAssistant.homework.correction

import com.brasavia.common.http.BaseHttpResponse
import com.brasavia.common.utils.FileUtils
import com.brasavia.pptAssistant.homework.correction.entity.HwCorrectExamStuEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class StuCorrectionSubmitter(private val entity: HwCorrectExamStuEntity) :
    Function<BaseHttpResponse, Observable<HwCorrectExamStuEntity>> {
    override fun apply(t: BaseHttpResponse?): Observable<HwCorrectExamStuEntity> {
        // Remove local resource files and mark the student as corrected
        entity.stuResList.forEach {
            FileUtils.delete(it.localPath())
        }
        entity.removeComment(true)
        entity.corrected = true
        // Only correctType 1 raises the question's completed count, so completeStus 4 becomes 5;
        // other types leave it unchanged.
        if (entity.correctType == 1) {
            entity.question.completeStus++
        }
        // Cleared here after submission; VoiceUrlUpdater sets this flag to true.
        entity.needSave = false
        return Observable.just(entity)
    }
}
