package com.brasavia.pptAssistant.share;

import android.content.Context;

/**
 * 分享到不同社交软件
 */
public interface ShareAudioHandler {
    /**
     * 是否可用
     */
    boolean isAvailable(Context context);

    /**
     * 分享
     */
    void share(Context context, ShareModel data);
}
