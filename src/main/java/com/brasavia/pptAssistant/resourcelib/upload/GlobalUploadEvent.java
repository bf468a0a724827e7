/*
 * Bundles an upload event with its resource model, an activity type and a tip into one object,
 * which GlobalUploadHelper posts on the EventBus.
 */
package com.brasavia.pptAssistant.resourcelib.upload;

import com.brasavia.common.oss.UploadEvent;
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;

/**
 * 全局的上传事件
 */
public class GlobalUploadEvent {

    private UploadEvent uploadEvent;
    private ResourceModel resourceModel;
    private String activityType;
    private String tip;

    public String getActivityType() {
        return activityType;
    }

    public ResourceModel getResourceModel() {
        return resourceModel;
    }

    public String getTip() {
        return tip;
    }

    public UploadEvent getUploadEvent() {
        return uploadEvent;
    }

    public GlobalUploadEvent setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public GlobalUploadEvent setResourceModel(ResourceModel resourceModel) {
        this.resourceModel = resourceModel;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot continue a chain;
     * GlobalUploadHelper calls it as a separate statement.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    public GlobalUploadEvent setUploadEvent(UploadEvent uploadEvent) {
        this.uploadEvent = uploadEvent;
        return this;
    }
}
