package com.brasavia.pptAssistant.homework.create.select.review.response;

import com.brasavia.pptAssistant.homework.create.select.review.bean.KnowledgeBean;

import java.util.List;

/**
 * Knowledge points as a flat list of tags; a tag's parent is the id of another tag.
 */
public class KnowledgeCatalogueResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<KnowledgeBean> tags;

        public List<KnowledgeBean> getTags() {
            return tags;
        }
    }
}
