package com.brasavia.common.config;

import com.brasavia.common.api.ApiUrls;

/**
 * The report service's addresses on the platform (the base URL of ApiUrls).
 */
public class ApiConfig {

    /**
     * 服务器信息: the server's ip and time, which head the uploaded report.
     */
    public static String getServerInfoUrl() {
        return ApiUrls.getBaseUrl() + "/base/common/getServerInfo";
    }

    /**
     * 上报埋点文件: the OSS addresses of the uploaded report files.
     */
    public static String getReportUploadUrl() {
        return ApiUrls.getBaseUrl() + "/base/common/saveReportAddress";
    }
}
