/*
 * Parsed list of keyword entries, each holding one string in key_word. There are getters only, and
 * data stays null when the body has no list.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * Suggested keywords for searching JingYou papers.
 */
public class SearchKeywordResponse extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String key_word;

        public String getKey_word() {
            return key_word;
        }
    }
}
