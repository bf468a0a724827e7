package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.common.http.ApiResponse;

/**
 * Search filters of the two question banks; each is a JSON string (the question bank's in
 * yiqiInfo, JingYou's in jyeooInfo).
 */
public class YiqiAndJyeooPaperInfoResponse extends ApiResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yiqiInfo;
        private String jyeooInfo;

        public String getYiqiInfo() {
            return yiqiInfo;
        }

        public String getJyeooInfo() {
            return jyeooInfo;
        }
    }
}
