package com.brasavia.pptAssistant.login.model;

import com.brasavia.common.http.BaseResponse;

/**
 * refreshTgt's answer: data holds the refreshed ticket.
 */
public class AhjygRefreshResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public String tgt;
    }
}
