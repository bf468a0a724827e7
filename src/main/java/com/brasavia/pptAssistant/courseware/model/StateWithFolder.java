package com.brasavia.pptAssistant.courseware.model;

/**
 * A folder of the cloud disk: its sub-folders above its files.
 */
public class StateWithFolder extends State {
    public StateWithFolder(int from) {
        super(from);
    }
}
