/*
 * One page of results. rows holds this page's papers, and total_rows is the server's count across
 * all pages. Both fields are public and have no defaults.
 */
package com.brasavia.pptAssistant.homework.create.select.school.common.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.create.select.school.common.bean.SchoolPaperListBean;

import java.util.List;

/**
 * One page of school question-bank papers.
 */
public class SchoolPaperListResponse extends ApiResponse {

    public DataBean data;

    public static class DataBean {
        public int total_rows;
        public List<SchoolPaperListBean> rows;
    }
}
