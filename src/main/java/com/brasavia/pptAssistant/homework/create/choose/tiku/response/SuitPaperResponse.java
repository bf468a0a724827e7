package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

/**
 * A suit paper, parsed from the string data of a paper request; its parts hold the questions in
 * paper order.
 */
public class SuitPaperResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SuitPaperBean suit_paper;

        public SuitPaperBean getSuit_paper() {
            return suit_paper;
        }
    }

    public static class SuitPaperBean {
        private String name;
        private List<List<YQTikuQuesModel>> parts;

        public String getName() {
            return name;
        }

        public List<List<YQTikuQuesModel>> getParts() {
            return parts;
        }
    }
}
