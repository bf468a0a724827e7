package com.brasavia.pptAssistant.homework.entity;

/**
 * A knowledge-point tag of a question-bank question.
 */
public class TikuTagBean {
    private String _id;
    private String name;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }
}
