/*
 * Response body for a custom homework's files: DataBean keeps the question and answer file lists,
 * each starting empty and exposed only through getters with no setters. data itself is a public
 * field and stays null until something fills it.
 */
package com.brasavia.pptAssistant.homework.response;

import com.brasavia.common.http.BaseResponse;
import com.brasavia.pptAssistant.homework.entity.HomeWorkResourceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * getQuesInfoByWorkId: the files of a custom homework's question (docList) and of its answer
 * (answerdocList).
 */
public class HomeWorkQuesInfoResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        private List<HomeWorkResourceListBean> docList = new ArrayList<>();
        private List<HomeWorkResourceListBean> answerdocList = new ArrayList<>();

        public List<HomeWorkResourceListBean> getDocList() {
            return docList;
        }

        public List<HomeWorkResourceListBean> getAnswerdocList() {
            return answerdocList;
        }
    }
}
