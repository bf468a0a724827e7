/*
 * Holds one teacher row from the share list (id, realname, row number and a selection flag) and
 * derives a pinyin form of the name on demand instead of storing it.
 */
package com.brasavia.pptAssistant.homework.share.bean;

import com.brasavia.pptAssistant.helper.PinyinConverter;

/**
 * desc 转发教师列表的实体bean
 */
public class ShareTeacherBean {

    private String id;
    private String realname;
    private int rowNum;
    private boolean isSelected;//是否选中

    public String getId() {
        return id;
    }

    /**
     * Computed again on every call by passing realname to PinyinConverter, so it always follows
     * the current realname and needs setRealname to have run first.
     */
    public String getPinyin() {
        return PinyinConverter.toPinyin(realname).toString();
    }

    public String getRealname() {
        return realname;
    }

    public int getRowNum() {
        return rowNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
