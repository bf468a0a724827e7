/*
 * Gives PROGRESS, SUCCESS and FAIL the numbers 1, 2 and 3 by ordinal. Any other Result constant
 * reads 0.
 */
package com.brasavia.pptAssistant.interactive.upload;

import com.brasavia.common.oss.UploadEvent;

/**
 * Switch index table for {@link UploadEvent.Result}.
 */
public final class UploadResultSwitchMap {
    public static final int[] UPLOAD_RESULT = new int[UploadEvent.Result.values().length];

    static {
        UPLOAD_RESULT[UploadEvent.Result.PROGRESS.ordinal()] = 1;
        UPLOAD_RESULT[UploadEvent.Result.SUCCESS.ordinal()] = 2;
        UPLOAD_RESULT[UploadEvent.Result.FAIL.ordinal()] = 3;
    }
}
