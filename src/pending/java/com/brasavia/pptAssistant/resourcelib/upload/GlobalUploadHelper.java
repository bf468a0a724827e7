/*
 * Uploads a resource's local file through OssHelper and turns each progress, failure and success
 * callback into an UploadEvent. Each UploadEvent is wrapped in a GlobalUploadEvent and posted on
 * the default EventBus. On success the resource is marked complete and then saved through
 * MicroHttp or ResourceHttp, depending on fromType. One shared instance comes from getInstance.
 */
package com.brasavia.pptAssistant.resourcelib.upload;

import com.brasavia.common.oss.OssHelper;
import com.brasavia.common.oss.UploadListener;
import com.brasavia.common.oss.UploadEvent;
import com.brasavia.pptAssistant.resourcelib.http.MicroHttp;
import com.brasavia.pptAssistant.resourcelib.http.ResourceHttp;
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class GlobalUploadHelper {

    private static GlobalUploadHelper instance;

    public static GlobalUploadHelper getInstance() {
        // The second check under the class lock means two threads that both saw null do not each
        // create an instance.
        if (instance == null) {
            synchronized (GlobalUploadHelper.class) {
                if (instance == null) {
                    instance = new GlobalUploadHelper();
                }
            }
        }
        return instance;
    }

    public void sendEvent(UploadEvent event, ResourceModel resourceModel, String activityType, String tip) {

        GlobalUploadEvent globalUploadEvent = new GlobalUploadEvent();
        globalUploadEvent.setUploadEvent(event)
                .setResourceModel(resourceModel)
                .setActivityType(activityType);
        globalUploadEvent.setTip(tip);
        EventBus.getDefault().post(globalUploadEvent);
    }

    public void upload(String key, ResourceModel resourceModel, String fromType, String activityType) {

        // Read once, so every event from this upload reports the same path even if the model
        // changes later.
        final String localUrl = resourceModel.getLocalUrl();
        OssHelper.upload(key, localUrl, new UploadListener() {
            @Override
            public void onProgress(float progress) {
                UploadEvent event = new UploadEvent();
                event.filePath = localUrl;
                event.progress = progress;
                event.result = UploadEvent.Result.PROGRESS;
                // The callbacks pass fromType into sendEvent's activityType slot and activityType
                // into its tip, so subscribers read them from those fields.
                sendEvent(event, resourceModel, fromType, activityType);
            }

            @Override
            public void onFailure(String msg) {
                UploadEvent event = new UploadEvent();
                event.filePath = localUrl;
                event.result = UploadEvent.Result.FAIL;
                event.errorMessage = msg;
                sendEvent(event, resourceModel, fromType, activityType);
            }

            @Override
            public void onSuccess() {
                UploadEvent event = new UploadEvent();
                event.filePath = localUrl;
                event.result = UploadEvent.Result.SUCCESS;
                sendEvent(event, resourceModel, fromType, activityType);
                // The SUCCESS event is posted before the status changes. A fromType matching
                // neither string still gets the event and the status change, but no save call.
                resourceModel.setStatus(ResourceModel.UploadStatus.complete);
                if (Objects.equals(fromType, "FROM_MICRO")) {
                    MicroHttp.saveMicro(resourceModel, activityType);
                } else if (Objects.equals(fromType, "FROM_TEACH")) {
                    ResourceHttp.saveResource(event.filePath, resourceModel, activityType);
                }
            }
        });
    }
}
