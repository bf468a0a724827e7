package com.brasavia.common.oss;

/**
 * The callback of an upload (the same calls as {@link UploadProgressCallback}).
 */
public interface UploadListener extends UploadProgressCallback {
}
