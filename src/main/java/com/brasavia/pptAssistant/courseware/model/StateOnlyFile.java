package com.brasavia.pptAssistant.courseware.model;

/**
 * Files only, as a search or a type filter lists them.
 */
public class StateOnlyFile extends State {
    public StateOnlyFile(int from) {
        super(from);
    }
}
