/*
 * Builds, once at class initialization, a table from each CommentDialog.ACTION ordinal to case
 * numbers 1 to 5, following the order of assignment from word input through audio review again.
 * Any action not listed keeps 0.
 */
package com.brasavia.pptAssistant.homework.check.correction.dialog;

/**
 * Maps action enum ordinals to switch case indices.
 */
public final class CommentDialogActionSwitchMap {
    public static final int[] commentDialogActionMap;

    static {
        commentDialogActionMap = new int[CommentDialog.ACTION.values().length];
        commentDialogActionMap[CommentDialog.ACTION.WORD_INPUT.ordinal()] = 1;
        commentDialogActionMap[CommentDialog.ACTION.AUDIO_PREPARE.ordinal()] = 2;
        commentDialogActionMap[CommentDialog.ACTION.AUDIO_RECORDING.ordinal()] = 3;
        commentDialogActionMap[CommentDialog.ACTION.AUDIO_REVIEW_COMPLETE.ordinal()] = 4;
        commentDialogActionMap[CommentDialog.ACTION.AUDIO_REVIEW_AGAIN.ordinal()] = 5;
    }
}
