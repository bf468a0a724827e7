package com.brasavia.pptAssistant.resourcelib.upload.model;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * The resource insert reply: one entry per inserted file, with the id the server gave it.
 */
public class SaveResourceResultModel extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
