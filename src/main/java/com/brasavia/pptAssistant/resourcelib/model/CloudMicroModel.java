/*
 * Holds one page of micro-lessons as a read-only reply: data wraps the total count and the rows,
 * and each row exposes its id, title, file1, size, creation time and time_long. There are no
 * setters, so values change only when the reply object itself is filled.
 */
package com.brasavia.pptAssistant.resourcelib.model;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * One page of the teacher's uploaded micro-lessons (courseWares list); file1 is the video's key.
 */
public class CloudMicroModel extends ApiResponse {

    /**
     * data has no default, so getData returns null when the reply carried none; check it before
     * reading rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total_rows is an int and reads 0 when absent, while rows stays null in that case, so the
         * two need separate checks.
         */
        private int total_rows;
        private List<RowsBean> rows;

        public int getTotal_rows() {
            return total_rows;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String title;
            private String file1;
            private long file_size;
            private String created_at;
            private String time_long;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFile1() {
                return file1;
            }

            public long getFile_size() {
                return file_size;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getTime_long() {
                return time_long;
            }
        }
    }
}
