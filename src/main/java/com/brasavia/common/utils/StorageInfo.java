package com.brasavia.common.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on the external storage, where recordings are written.
 */
public class StorageInfo {

    public long availableBytes() {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
