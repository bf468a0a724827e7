/*
 * String tags for a sync record: its state (init, upload, download, success, OSS or HTTP failure)
 * and its transfer direction, upload or download.
 */
package com.brasavia.common.data;

public class SyncConstants {

    public static final String statusInit = "init";//初始化状态
    public static final String statusUpload = "upload";//处理上传
    public static final String statusDownload = "download";//处理下载
    public static final String statusSuccess = "success";//处理成功
    public static final String statusOssFail = "oss_fail";//oss失败
    public static final String statusHttpFail = "http_fail";//http操作失败

    public static final String typeDownload = "type_download";//下载
    public static final String typeUpload = "type_upload";//上传
}
