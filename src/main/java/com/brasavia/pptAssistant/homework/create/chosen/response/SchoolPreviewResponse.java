/*
 * Carries an HTTP response whose payload is a list of question models, read and replaced through
 * one data accessor pair on top of the base response fields.
 */
package com.brasavia.pptAssistant.homework.create.chosen.response;

import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

public class SchoolPreviewResponse extends BaseHttpResponse {
        private List<YQTikuQuesModel> data;

        public List<YQTikuQuesModel> getData() {
                return data;
        }

        public void setData(List<YQTikuQuesModel> data) {
                this.data = data;
        }
}
