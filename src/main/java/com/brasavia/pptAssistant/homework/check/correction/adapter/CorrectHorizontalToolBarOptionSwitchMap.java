/*
 * Builds, once at class initialization, a table indexed by the horizontal toolbar option's
 * ordinal. ROTATE, DELETE and UNDO get case numbers 1 to 3, and any other option keeps 0 so it
 * matches none of them.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter;

import com.brasavia.pptAssistant.homework.check.correction.view.CorrectHorizontalToolBarView;

/**
 * Maps option enum ordinals to switch case indices.
 */
public final class CorrectHorizontalToolBarOptionSwitchMap {
    public static final int[] correctHorizontalToolBarViewOptionMap;

    static {
        correctHorizontalToolBarViewOptionMap = new int[CorrectHorizontalToolBarView.Option.values().length];
        correctHorizontalToolBarViewOptionMap[CorrectHorizontalToolBarView.Option.ROTATE.ordinal()] = 1;
        correctHorizontalToolBarViewOptionMap[CorrectHorizontalToolBarView.Option.DELETE.ordinal()] = 2;
        correctHorizontalToolBarViewOptionMap[CorrectHorizontalToolBarView.Option.UNDO.ordinal()] = 3;
    }
}
