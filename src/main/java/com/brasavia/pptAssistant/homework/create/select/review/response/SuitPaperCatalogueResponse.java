/*
 * Extends ApiResponse with a data payload for one subject: a total count and a list of
 * SuitPaperCatalogueBean exam papers. The payload sits in the nested DataBean, which stays null
 * until set.
 */
package com.brasavia.pptAssistant.homework.create.select.review.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.create.select.review.bean.SuitPaperCatalogueBean;

import java.util.List;

/**
 * 获取配套试卷目录response
 */
public class SuitPaperCatalogueResponse extends ApiResponse {

    /**
     * data
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * total_count and suit_papers are stored separately, and nothing here keeps the count equal to
     * the list's size; a count of 40 can sit beside 20 papers.
     */
    public static class DataBean {
        /**
         * subject
         */
        private String subject;
        /**
         * total_count
         */
        private int total_count;
        /**
         * 试卷列表
         */
        private List<SuitPaperCatalogueBean> suit_papers;

        public String getSubject() {
            return subject;
        }

        public List<SuitPaperCatalogueBean> getSuit_papers() {
            return suit_papers;
        }

        /**
         * An unset count reads as 0, the same as a real count of zero.
         */
        public int getTotal_count() {
            return total_count;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setSuit_papers(List<SuitPaperCatalogueBean> suit_papers) {
            this.suit_papers = suit_papers;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
