package com.brasavia.pptAssistant.resourcelib.classmaterial;

import com.brasavia.common.http.ApiResponse;

/**
 * The class-activity resource behind a resource id: its type, version and converted result path.
 */
public class ClassMaterialResponse extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String resType;
        private String resVersion;
        private String resultUrl;

        public String getResType() {
            return resType;
        }

        public String getResVersion() {
            return resVersion;
        }

        public String getResultUrl() {
            return resultUrl;
        }
    }
}
