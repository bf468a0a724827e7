package com.brasavia.pptAssistant.homework.create.questype.bean;

/**
 * A question type of a question bank (104 school, 105 primary, 108 xkw) for the teacher's subject:
 * dtTypeId 1 marks a one-answer type, subOrObj 1 a subjective one.
 */
public class QuesTypeBean {
    private int queTypeId;
    private String queTypeName;
    private int dtTypeId;
    private int subOrObj;

    public int getQueTypeId() {
        return queTypeId;
    }

    public String getQueTypeName() {
        return queTypeName;
    }

    public int getDtTypeId() {
        return dtTypeId;
    }

    public int getSubOrObj() {
        return subOrObj;
    }
}
