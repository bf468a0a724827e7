package com.brasavia.pptAssistant.main.user.myclass.entity;

/**
 * The class a teacher leads (getClassListByLeaderId): its id and name; blank when there is none.
 */
public class LeaderClassEntity {
    private String id = "";
    private String class_name = "";

    public String getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }
}
