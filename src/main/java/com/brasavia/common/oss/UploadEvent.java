package com.brasavia.common.oss;

/**
 * One step of an upload, as posted to the screens: progress, success or failure of filePath.
 */
public class UploadEvent {
    public enum Result {
        PROGRESS, SUCCESS, FAIL
    }

    public String filePath;
    public Result result;
    public float progress;
    public String errorMessage;
}
