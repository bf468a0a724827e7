package com.brasavia.common.view.graffiti2.listener;

/**
 * Two no-argument callbacks marking the start and end of a stroke.
 */
public interface StrokeListener {

    void onStrokeStart();

    void onStrokeEnd();
}
