package com.brasavia.pptAssistant.evaluation.edit

import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationType

/**
 * The confirm action of the delete dialog: deletes the evaluation type shown at that position.
 */
class DeleteEvaluationTypeListener(
    private val fragment: EditEvaluationMainFragment,
    private val item: EvaluationType,
    private val position: Int
) : () -> Unit {
    override fun invoke() = fragment.deleteEvaluationType(item, position)
}
