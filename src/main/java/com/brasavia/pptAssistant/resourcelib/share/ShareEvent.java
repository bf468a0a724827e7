package com.brasavia.pptAssistant.resourcelib.share;

/**
 * Posted after a share was sent; the share list reloads, and rechecks its unified entry when the
 * share went to all classes of a subject.
 */
public class ShareEvent {
    private boolean allSubject;

    public ShareEvent setAllSubject(boolean allSubject) {
        this.allSubject = allSubject;
        return this;
    }

    public boolean shouldRefreshUnified() {
        return allSubject;
    }
}
