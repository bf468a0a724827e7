/*
 * Read-only teacher record with no setters and no constructor taking values, so only reflective
 * filling, such as JSON parsing, sets its fields.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity;

/** A teacher of a class, as getClassTeachList pages them. */
public class CTeacherEntity {
    private String userid;
    private String realname;
    private String mobile;
    private String avatar;
    private String subjectName;

    public String getUserid() {
        return userid;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
