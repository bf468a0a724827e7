/*
 * Parses the data object's companies as plain name strings. The list is read through its getter
 * only and stays null when the body lacks it.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.response;

import java.util.List;

/**
 * The supplement series (companies) available for one book.
 */
public class TeachSupplementSeriesResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> companies;

        public List<String> getCompanies() {
            return companies;
        }
    }
}
