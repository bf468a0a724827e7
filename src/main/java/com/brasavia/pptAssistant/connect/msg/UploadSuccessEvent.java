package com.brasavia.pptAssistant.connect.msg;

/**
 * 资源上传完成
 */
public class UploadSuccessEvent {
}
