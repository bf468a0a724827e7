package com.brasavia.pptAssistant.resourcelib.model;

import com.brasavia.common.http.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the teacher's cloud-disk files (resource/getList), as the micro-lesson recorder reads
 * it to insert a converted document's pages.
 */
public class CloudPPTModel extends BaseResponse {
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows = new ArrayList<>();

        public List<RowsBean> getRows() {
            return rows;
        }

        /** One file; a converted document has img_count page pictures under result_url. */
        public static class RowsBean {
            public String title;
            public String file_ext;
            public String file_url;
            public long file_size;
            public String create_time;
            public int convert_state;
            public String result_url;
            public String img_url;
            public int img_count;
        }
    }
}
