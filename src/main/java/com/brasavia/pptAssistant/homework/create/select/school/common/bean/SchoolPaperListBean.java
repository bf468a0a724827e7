/*
 * Parsed row for one paper: an id, a textbook name, and grade, subject, type and creator names as
 * display strings. There are no setters, so values come only from parsing, and any field the body
 * leaves out stays null.
 */
package com.brasavia.pptAssistant.homework.create.select.school.common.bean;

/**
 * One paper of the school's question bank.
 */
public class SchoolPaperListBean {
    private String id;
    private String tbName;
    private String gradeName;
    private String subjectName;
    private String typeName;
    private String creatorName;

    public String getId() {
        return id;
    }

    public String getTbName() {
        return tbName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreatorName() {
        return creatorName;
    }
}
