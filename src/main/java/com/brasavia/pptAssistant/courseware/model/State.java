package com.brasavia.pptAssistant.courseware.model;

/**
 * Where a file list comes from (my cloud disk, the school's shared resources, the textbook-synced
 * resources) and how it is shown; the subclasses name the way of showing.
 */
public abstract class State {
    public static final int FROM_MINE = 1;
    public static final int FROM_SCHOOL = 2;
    public static final int FROM_SYNC = 3;

    private final int from;

    protected State(int from) {
        this.from = from;
    }

    public boolean isFromMine() {
        return from == FROM_MINE;
    }

    public boolean isFromSchool() {
        return from == FROM_SCHOOL;
    }

    public boolean isFromSync() {
        return from == FROM_SYNC;
    }
}
