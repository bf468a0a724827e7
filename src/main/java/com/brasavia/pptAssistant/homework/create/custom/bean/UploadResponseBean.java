package com.brasavia.pptAssistant.homework.create.custom.bean;

import com.brasavia.common.http.ApiResponse;

/**
 * The document record made for a file uploaded to object storage; its id goes into docids.
 */
public class UploadResponseBean extends ApiResponse {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String url;
    }
}
