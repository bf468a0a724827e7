package com.brasavia.pptAssistant.homework.create.select.response;

/**
 * The textbook versions (presses) the teacher can pick, parsed from a string data.
 */
public class PressListResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private java.util.List<String> textbook_vers;

        public java.util.List<String> getTextbook_vers() {
            return textbook_vers;
        }
    }
}
