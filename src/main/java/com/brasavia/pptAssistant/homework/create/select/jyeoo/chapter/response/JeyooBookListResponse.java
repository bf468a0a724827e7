/*
 * Parsed response holding a list of books, each an id and a book name. There are only getters.
 * data has no default, so it stays null unless the parsed body sets it.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * The books (volumes) of one JingYou edition.
 */
public class JeyooBookListResponse extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String book_name;

        public String getId() {
            return id;
        }

        public String getBook_name() {
            return book_name;
        }
    }
}
