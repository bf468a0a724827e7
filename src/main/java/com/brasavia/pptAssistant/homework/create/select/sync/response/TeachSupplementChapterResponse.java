/*
 * Parses the data object into a list of entries, each an _id and a title. The same shape serves
 * both books and chapters, so the caller knows which kind it requested. Values are set only by
 * parsing.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.response;

import java.util.List;

/**
 * The books of the teaching supplements, or the chapters of one book.
 */
public class TeachSupplementChapterResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TextbooksBean> textbooks;

        public List<TextbooksBean> getTextbooks() {
            return textbooks;
        }

        public static class TextbooksBean {
            private String _id;
            private String title;

            public String get_id() {
                return _id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
