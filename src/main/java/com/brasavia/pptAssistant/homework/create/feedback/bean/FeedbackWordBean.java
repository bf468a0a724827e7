package com.brasavia.pptAssistant.homework.create.feedback.bean;

/**
 * A feedback keyword from the dictionary.
 */
public class FeedbackWordBean {
    private String dict_name;

    public String getDict_name() {
        return dict_name;
    }
}
