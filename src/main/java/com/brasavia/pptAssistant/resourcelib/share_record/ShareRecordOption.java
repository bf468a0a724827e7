/*
 * Single on/off option, off by default; setEnabled returns this for chaining.
 */
package com.brasavia.pptAssistant.resourcelib.share_record;

public class ShareRecordOption {
    /**
     * 是否开启
     */
    private boolean enabled = false;


    public boolean getEnabled() {
        return enabled;
    }

    public ShareRecordOption setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

}
