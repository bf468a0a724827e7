/*
 * Fills two lookup tables once, when the class is first initialized. Each table is sized by its
 * enum's values(), so every constant has a slot. A switch can then branch on
 * table[option.ordinal()] rather than on the enum itself; for example, VOICE yields case 4. Case
 * numbers start at 1, and any constant not assigned here keeps 0, which matches no numbered case.
 */
package com.brasavia.pptAssistant.homework.check.correction;

import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamFuncView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamToolBarView;

/**
 * Maps option enum ordinals to switch case indices.
 */
public final class CorrectExamOptionSwitchMap {
    public static final int[] correctExamFuncViewOptionMap;

    static {
        correctExamFuncViewOptionMap = new int[CorrectExamFuncView.Option.values().length];
        correctExamFuncViewOptionMap[CorrectExamFuncView.Option.PROBLEM.ordinal()] = 1;
        correctExamFuncViewOptionMap[CorrectExamFuncView.Option.GOOD.ordinal()] = 2;
        correctExamFuncViewOptionMap[CorrectExamFuncView.Option.ERROR.ordinal()] = 3;
        correctExamFuncViewOptionMap[CorrectExamFuncView.Option.VOICE.ordinal()] = 4;
    }

    public static final int[] correctExamToolBarViewOptionMap;

    static {
        correctExamToolBarViewOptionMap = new int[CorrectExamToolBarView.Option.values().length];
        correctExamToolBarViewOptionMap[CorrectExamToolBarView.Option.ROTATE.ordinal()] = 1;
        correctExamToolBarViewOptionMap[CorrectExamToolBarView.Option.DELETE.ordinal()] = 2;
        correctExamToolBarViewOptionMap[CorrectExamToolBarView.Option.UNDO.ordinal()] = 3;
    }
}
