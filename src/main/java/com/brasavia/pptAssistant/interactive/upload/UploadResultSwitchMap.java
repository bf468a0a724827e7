package com.brasavia.pptAssistant.interactive.upload;

import com.brasavia.common.oss.UploadEvent;

/**
 * Switch index table for {@link UploadEvent.Result}.
 */
public final class UploadResultSwitchMap {
    /**
     * Indexed by ordinal and sized from values(), so every constant has a slot; constants not
     * listed below keep 0.
     */
    public static final int[] $SwitchMap$com$datedu$common$oss$UploadEvent$Result = new int[UploadEvent.Result.values().length];

    static {
        $SwitchMap$com$datedu$common$oss$UploadEvent$Result[UploadEvent.Result.PROGRESS.ordinal()] = 1;
        $SwitchMap$com$datedu$common$oss$UploadEvent$Result[UploadEvent.Result.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$datedu$common$oss$UploadEvent$Result[UploadEvent.Result.FAIL.ordinal()] = 3;
    }
}
