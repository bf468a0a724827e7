package com.brasavia.pptAssistant.version;

/**
 * Told by VersionUpdatePopup when the teacher starts the update.
 */
public interface OnVersionUpdateListener {
    void onUpdate();
}
