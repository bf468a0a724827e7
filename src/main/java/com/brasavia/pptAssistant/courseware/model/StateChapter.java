package com.brasavia.pptAssistant.courseware.model;

/**
 * The files of one chapter of the chosen textbook.
 */
public class StateChapter extends State {
    public StateChapter(int from) {
        super(from);
    }
}
