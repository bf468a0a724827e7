package com.brasavia.pptAssistant.widget;

/**
 * The pen state a tool bar exposes to the drawing views: marking on or off, colour, pen and size.
 */
public interface PaintStyle {
    boolean isMark();

    String getCurrentColorMode();

    String getCurrentPenMode();

    int getCurrentSizeMode();
}
