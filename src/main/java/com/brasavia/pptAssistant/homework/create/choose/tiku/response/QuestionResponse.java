package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

/**
 * One page of question-bank questions, parsed from the string data of a chapter or knowledge-point
 * question list.
 */
public class QuestionResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<YQTikuQuesModel> items;

        public int getTotal() {
            return total;
        }

        public List<YQTikuQuesModel> getItems() {
            return items;
        }
    }
}
