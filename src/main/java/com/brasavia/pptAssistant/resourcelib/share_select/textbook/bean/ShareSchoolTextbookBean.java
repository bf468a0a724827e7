package com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean;

/**
 * A grade, subject, edition or book to choose from; the chosen ones are cached as JSON.
 */
public class ShareSchoolTextbookBean {
    private String code;
    private String name;
    private int id;

    public transient boolean isSelected;

    public ShareSchoolTextbookBean(String code, String name, int id) {
        this.code = code;
        this.name = name;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
