/*
 * Abstract ITikuQuestion base that stores a header string and a selection flag; subclasses supply
 * getID.
 */
package com.brasavia.pptAssistant.homework.entity;

import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion;

public abstract class BaseTikuQuesModel implements ITikuQuestion {



    private String header;
    protected boolean isSelected;

    public String getHeader() {
        return header;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns this, so the header can be set inside a chained expression after construction.
     */
    public BaseTikuQuesModel setHeader(String header) {
        this.header = header;
        return this;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public abstract String getID();
}
