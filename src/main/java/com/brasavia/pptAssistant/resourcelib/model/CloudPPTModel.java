/*
 * Holds one page of the teacher's cloud resources as a read-only reply: data wraps the total count
 * and the page's rows, and each row carries its id, title, extension, file URL, size, creation
 * time and conversion fields. Nothing here sets values, so they change only when the reply object
 * itself is filled.
 */
package com.brasavia.pptAssistant.resourcelib.model;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * One page of the teacher's cloud resources (resource getList). A converted document has its page
 * images under result_url (img_count of them); a converted picture has img_url.
 */
public class CloudPPTModel extends ApiResponse {

    /**
     * data has no default, so getData returns null when the reply lacks it; the same holds for
     * rows inside it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
            private String file_ext;
            private String file_url;
            private long file_size;
            private String create_time;
            /**
             * convert_state, img_count and file_size are primitives, so a missing value reads as
             * 0, while the String fields such as result_url and img_url read as null.
             */
            private int convert_state;
            private String result_url;
            private String img_url;
            private int img_count;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFile_ext() {
                return file_ext;
            }

            public String getFile_url() {
                return file_url;
            }

            public long getFile_size() {
                return file_size;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getConvert_state() {
                return convert_state;
            }

            public String getResult_url() {
                return result_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getImg_count() {
                return img_count;
            }
        }
    }
}
