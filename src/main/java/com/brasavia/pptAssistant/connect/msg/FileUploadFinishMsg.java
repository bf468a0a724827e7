package com.brasavia.pptAssistant.connect.msg;

/**
 * 文件已推送到大屏，等待大屏打开
 */
public class FileUploadFinishMsg {
}
