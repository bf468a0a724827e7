/*
 * Wraps a paged share reply: getData gives the page holder, whose rows are ShareBean entries; data
 * and rows stay null when the reply lacks them.
 */
package com.brasavia.pptAssistant.resourcelib.share.bean;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * One page of the teacher's shares: total_rows counts all of them.
 */
public class ShareResponseBean extends ApiResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total_rows;
        private List<ShareBean> rows;

        public int getTotal_rows() {
            return total_rows;
        }

        public List<ShareBean> getRows() {
            return rows;
        }
    }
}
