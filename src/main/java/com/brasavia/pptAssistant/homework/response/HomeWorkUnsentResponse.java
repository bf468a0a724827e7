package com.brasavia.pptAssistant.homework.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.entity.HomeWorkUnSentEntity;

import java.util.List;

/**
 * description: 我的草稿箱
 */

public class HomeWorkUnsentResponse extends ApiResponse {

    public DataBean data;

    public static class DataBean {

        /**
         * The int fields default to 0 and rows to null when not filled. An empty result can
         * therefore read as page 0 with no list.
         */
        private int page_count;
        private int total_rows;
        private int page;
        private List<HomeWorkUnSentEntity> rows;

        public int getPage_count() {
            return page_count;
        }

        public int getTotal_rows() {
            return total_rows;
        }

        public int getPage() {
            return page;
        }

        public List<HomeWorkUnSentEntity> getRows() {
            return rows;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public void setTotal_rows(int total_rows) {
            this.total_rows = total_rows;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * The list is stored as given, so later changes to it show through getRows.
         */
        public void setRows(List<HomeWorkUnSentEntity> rows) {
            this.rows = rows;
        }

    }
}
