package com.brasavia.pptAssistant.homework.entity;

import com.brasavia.pptAssistant.homework.report.entity.ITikuQuestion;

/**
 * Base for question models that can be selected; concrete models supply their own ID.
 */
public abstract class ITikuQuesModel implements ITikuQuestion {
    private String header;
    protected boolean isSelected;

    public String getHeader() {
        return header;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns this so the header can be set while building the model.
     */
    public ITikuQuesModel setHeader(String header) {
        this.header = header;
        return this;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public abstract String getID();
}
