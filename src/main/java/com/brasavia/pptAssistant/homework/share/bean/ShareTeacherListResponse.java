/*
 * Extends ApiResponse with a typed data payload for the teacher list, alongside getters and
 * setters for the inherited code and msg fields. DataBean carries paging figures (page,
 * page_count, total_rows) plus the rows themselves as ShareTeacherBean objects.
 */
package com.brasavia.pptAssistant.homework.share.bean;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

public class ShareTeacherListResponse extends ApiResponse {

    private DataBean data;

    /**
     * code and msg are declared in ApiResponse; this class only exposes them.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the inherited msg field under the name getSg; setSg writes the same field.
     */
    public String getSg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSg(String msg) {
        this.msg = msg;
    }

    /**
     * One page of results; rows is whatever list was set, so it may be null if no setter ran.
     */
    public static class DataBean {

        private int page;
        private int page_count;
        private List<ShareTeacherBean> rows;
        private int total_rows;

        public int getPage() {
            return page;
        }

        public int getPage_count() {
            return page_count;
        }

        public List<ShareTeacherBean> getRows() {
            return rows;
        }

        public int getTotal_rows() {
            return total_rows;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public void setRows(List<ShareTeacherBean> rows) {
            this.rows = rows;
        }

        public void setTotal_rows(int total_rows) {
            this.total_rows = total_rows;
        }
    }
}
