/*
 * Holds one evaluation type record: display image and icon, class, subject and teacher fields,
 * score and sort values, and an isAdd flag that marks a placeholder add entry. It implements
 * Parcelable so a record can be passed between Android components. writeToParcel writes every
 * field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. A new field needs a write and a read at matching positions in both methods, or
 * later fields come back shifted.
 */
package com.brasavia.pptAssistant.evaluation.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluationType implements Parcelable {
    private String img;
    private String icon;
    private String className;
    private String evaluateCategory;
    private int sort;
    private String gmtCreate;
    private String subjectId;
    private int praise;
    private int evaluateType;
    private int score;
    private String classId;
    private String teacherId;
    /**
     * Exposed through getUserId and setUserId, although the field keeps the underscore spelling.
     */
    private String user_id;
    private String teacherRealName;
    private String name;
    private int evaType;
    private String id;
    private int isdelete;
    private String questionType;
    private String subjectName;
    /**
     * Has no setter. It is set only by the two-argument constructor or by reading a parcel.
     */
    private boolean isAdd;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public void setEvaluateCategory(String evaluateCategory) {
        this.evaluateCategory = evaluateCategory;
    }

    public String getEvaluateCategory() {
        return evaluateCategory;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public int getPraise() {
        return praise;
    }

    public void setTeacherRealName(String teacherRealName) {
        this.teacherRealName = teacherRealName;
    }

    public int getScore() {
        return score;
    }

    public int getSort() {
        return sort;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherRealName() {
        return teacherRealName;
    }

    public String getUserId() {
        return user_id;
    }

    public boolean isAdd() {
        return isAdd;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel never carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the wire format. The Parcel constructor must read in
        // exactly this sequence.
        dest.writeString(this.img);
        dest.writeString(this.icon);
        dest.writeString(this.className);
        dest.writeString(this.evaluateCategory);
        dest.writeInt(this.sort);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.subjectId);
        dest.writeInt(this.praise);
        dest.writeInt(this.evaluateType);
        dest.writeInt(this.score);
        dest.writeString(this.classId);
        dest.writeString(this.teacherId);
        dest.writeString(this.user_id);
        dest.writeString(this.teacherRealName);
        dest.writeString(this.name);
        dest.writeInt(this.evaType);
        dest.writeString(this.id);
        dest.writeInt(this.isdelete);
        dest.writeString(this.questionType);
        dest.writeString(this.subjectName);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: null strings, zero ints and isAdd false.
     */
    public EvaluationType() {
    }

    /**
     * Builds a placeholder entry with only a name. Score stays 0 and img stays null, which is why
     * the list adapter shows a local icon for add tiles.
     */
    public EvaluationType(boolean add, String evaName) {
        isAdd = add;
        name = evaName;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getEvaType() {
        return evaType;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public void setEvaType(int evaType) {
        this.evaType = evaType;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the fields in the same order as writeToParcel. Swapping two reads would put values
     * into the wrong fields, or read an int where a string was written.
     */
    protected EvaluationType(Parcel in) {
        this.img = in.readString();
        this.icon = in.readString();
        this.className = in.readString();
        this.evaluateCategory = in.readString();
        this.sort = in.readInt();
        this.gmtCreate = in.readString();
        this.subjectId = in.readString();
        this.praise = in.readInt();
        this.evaluateType = in.readInt();
        this.score = in.readInt();
        this.classId = in.readString();
        this.teacherId = in.readString();
        this.user_id = in.readString();
        this.teacherRealName = in.readString();
        this.name = in.readString();
        this.evaType = in.readInt();
        this.id = in.readString();
        this.isdelete = in.readInt();
        this.questionType = in.readString();
        this.subjectName = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written above.
        this.isAdd = in.readByte() != 0;
    }

    /**
     * Android requires this static field, named CREATOR, to rebuild instances from a Parcel.
     */
    public static final Creator<EvaluationType> CREATOR = new Creator<EvaluationType>() {
        @Override
        public EvaluationType createFromParcel(Parcel source) {
            return new EvaluationType(source);
        }

        @Override
        public EvaluationType[] newArray(int size) {
            // Returns an array of nulls of the requested size. The framework fills it.
            return new EvaluationType[size];
        }
    };
}
