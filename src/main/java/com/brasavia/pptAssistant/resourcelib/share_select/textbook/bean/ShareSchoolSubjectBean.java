/*
 * Holds one subject entry with its id, code and name, plus a selection flag that callers toggle
 * through setSelected and read through isSelected.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean;

public class ShareSchoolSubjectBean {

    private int id;
    private String subject_code;
    private String subject_name;

    /**
     * The flag is public as well as exposed through the accessor pair, so it can be changed
     * without the setter.
     */
    public boolean isSelected;

    public String getCode() {
        return subject_code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return subject_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
