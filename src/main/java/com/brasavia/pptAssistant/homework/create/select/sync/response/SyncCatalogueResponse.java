package com.brasavia.pptAssistant.homework.create.select.sync.response;

import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncChapterCatalogueBean;

import java.util.List;

/**
 * The teacher's textbooks and their chapters as one flat list; top-level books have no parent.
 */
public class SyncCatalogueResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SyncChapterCatalogueBean> textbooks;

        public List<SyncChapterCatalogueBean> getTextbooks() {
            return textbooks;
        }
    }
}
