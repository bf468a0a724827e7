package com.brasavia.pptAssistant.homework.create.custom.bean.workJson;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean;

import java.util.List;

/**
 * A saved homework or draft: its work JSON, and the question and answer documents its docids and
 * anwserdocids name.
 */
public class DraftResponse extends ApiResponse {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String workJson;
        public List<DocBean> docList;
        public List<DocBean> anwserDocList;
    }
}
