/*
 * Callback through which a student list reports how many of its rows are currently selected.
 */
package com.brasavia.pptAssistant.evaluation.child;

public interface OnSelectionChangeListener {
    void onSelectedCountChanged(int count);
}
