/*
 * A class record that can travel between Android components as a Parcelable. Only allowRegister
 * has a setter, so it is the one field callers can change after loading.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class the teacher teaches, as getTeacherClassAndStuCount lists it: classType "1" is an
 * administrative (行政, XZ) class, "3" a layered one; leaderIds holds the ids of its head teachers.
 */
public class ClassEntity implements Parcelable {
    private String id;
    private String gradeName;
    private String className;
    private String classType;
    private int stuCount;
    private int allowRegister;
    /**
     * Starts empty, but parsing or a parcel can still leave it null; getLeaderIds turns null back
     * into an empty string.
     */
    private String leaderIds = "";

    public String getId() {
        return id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public String getFullName() {
        // Joins the two parts with no separator, e.g. 七年级 and 3班 give 七年级3班; a null part prints as
        // the text null.
        return gradeName + className;
    }

    public String getClassType() {
        return classType;
    }

    public boolean isXZ() {
        // Constant-first equals, so a null classType counts as not administrative instead of
        // throwing.
        return "1".equals(classType);
    }

    public int getStuCount() {
        return stuCount;
    }

    public int getAllowRegister() {
        return allowRegister;
    }

    public void setAllowRegister(int allowRegister) {
        this.allowRegister = allowRegister;
    }

    public String getLeaderIds() {
        return leaderIds == null ? "" : leaderIds;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means changing both in step,
     * or every later value shifts.
     */
    protected ClassEntity(Parcel in) {
        id = in.readString();
        gradeName = in.readString();
        className = in.readString();
        classType = in.readString();
        stuCount = in.readInt();
        allowRegister = in.readInt();
        leaderIds = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(gradeName);
        dest.writeString(className);
        dest.writeString(classType);
        dest.writeInt(stuCount);
        dest.writeInt(allowRegister);
        dest.writeString(leaderIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassEntity> CREATOR = new Creator<ClassEntity>() {
        @Override
        public ClassEntity createFromParcel(Parcel in) {
            return new ClassEntity(in);
        }

        @Override
        public ClassEntity[] newArray(int size) {
            return new ClassEntity[size];
        }
    };
}
