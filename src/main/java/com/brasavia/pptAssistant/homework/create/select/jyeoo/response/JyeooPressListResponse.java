/*
 * Parsed response listing editions, each a numeric code and a publisher name. Values arrive only
 * through parsing and are read through getters. data stays null unless the body contains it.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * JingYou's textbook editions (presses) for the teacher's subject.
 */
public class JyeooPressListResponse extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String publishName;

        public int getCode() {
            return code;
        }

        public String getPublishName() {
            return publishName;
        }
    }
}
