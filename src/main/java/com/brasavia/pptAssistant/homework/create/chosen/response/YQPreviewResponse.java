/*
 * Holds the API response whose data carries a subject string and paper_info, a list of lists of
 * YQTikuQuesModel, so questions arrive grouped into inner lists. Values are stored and returned as
 * given, and data stays null until set.
 */
package com.brasavia.pptAssistant.homework.create.chosen.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

public class YQPreviewResponse extends ApiResponse {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String subject;
        /**
         * The outer list holds the groups and each inner list holds one group's questions.
         */
        private List<List<YQTikuQuesModel>> paper_info;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public List<List<YQTikuQuesModel>> getPaper_info() {
            return paper_info;
        }

        public void setPaper_info(List<List<YQTikuQuesModel>> paper_info) {
            this.paper_info = paper_info;
        }
    }
}
