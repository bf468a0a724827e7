/*
 * Holds a student's identity, class placement and a selection flag that pickers toggle; being
 * Serializable, it can be passed as a Serializable extra. Getters expose the stored fields, while
 * the index letter is computed from realname on every call instead of being stored.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity;

import com.brasavia.pptAssistant.helper.PinyinConverter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A student of a class, as the class student list returns it; also a child row (type 2) under its
 * class in the student pickers.
 */
public class CStudentEntity implements MultiItemEntity, java.io.Serializable {
    private String id;
    private String realname;
    private String user_name;
    private String avatar;
    private String classid;
    private String class_name;
    private int class_order;
    private String schoolid;
    private String orgGroupRelationID;
    /**
     * Starts false and changes only through setSelected; it is not transient, so it is serialized
     * along with the other fields.
     */
    private boolean isSelected;

    @Override
    public int getItemType() {
        // Fixed at 2 for every instance, so a multi-type adapter always binds it with the layout
        // registered for type 2.
        return 2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Reads the same field as getUser_name, so callers using either name see the same value.
     */
    public String getUsername() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getClass_order() {
        return class_order;
    }

    public void setClass_order(int class_order) {
        this.class_order = class_order;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getOrgGroupRelationID() {
        return orgGroupRelationID;
    }

    /** The first letter for the alphabetical index, from the name. */
    public String getPinyin() {
        // Recomputed from realname on each call, so it follows setRealname without any cached copy
        // going stale.
        return PinyinConverter.initial(realname);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
