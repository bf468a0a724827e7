package com.brasavia.common.oss;

/**
 * Progress and result of one OSS transfer (upload or download); progress is a fraction 0..1.
 * Called on the OSS SDK's worker threads.
 */
public interface UploadProgressCallback {
    void onSuccess();

    void onProgress(float progress);

    void onFailure(String msg);
}
