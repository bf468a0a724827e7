/*
 * Holds one group's data (id, title, image, counts and a students text) plus a UI selection flag
 * and a pending tempEvaluation that the group adapter shows once and then clears. It is written to
 * a Parcel field by field and rebuilt by the Parcel constructor in the same order. It does not
 * override equals or hashCode, so two beans compare equal only when they are the same object.
 */
package com.brasavia.pptAssistant.evaluation.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;

public class StudentGroupBean implements Parcelable {
    private String id;
    private String title;
    private String img;
    private String pinyin_first;
    private int praise;
    private int impro;
    /**
     * Kept as a String; the adapter shows it as-is.
     */
    private String students;
    private boolean isSelected;

    //临时评价，用于UI展示
    private EvaluationBean tempEvaluation;

    public StudentGroupBean() {
    }

    /**
     * Reads in the same order as writeToParcel. Changing one without the other would shift every
     * later field.
     */
    protected StudentGroupBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        img = in.readString();
        pinyin_first = in.readString();
        praise = in.readInt();
        impro = in.readInt();
        students = in.readString();
        // A non-zero byte is read as selected.
        isSelected = in.readByte() != 0;
        // Rebuilds the nested evaluation with EvaluationBean's class loader, and null stays null.
        tempEvaluation = in.readParcelable(EvaluationBean.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getImpro() {
        return impro;
    }

    public String getPinyin_first() {
        return pinyin_first;
    }

    public int getPraise() {
        return praise;
    }

    public String getStudents() {
        return students;
    }

    public EvaluationBean getTempEvaluation() {
        return tempEvaluation;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImpro(int impro) {
        this.impro = impro;
    }

    public void setPinyin_first(String pinyin_first) {
        this.pinyin_first = pinyin_first;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setTempEvaluation(EvaluationBean tempEvaluation) {
        this.tempEvaluation = tempEvaluation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(pinyin_first);
        dest.writeInt(praise);
        dest.writeInt(impro);
        dest.writeString(students);
        // Booleans are written as a single byte, 1 or 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeParcelable(tempEvaluation, flags);
    }

    /**
     * The Android framework uses this static CREATOR to rebuild beans from a Parcel.
     */
    public static final Creator<StudentGroupBean> CREATOR = new Creator<StudentGroupBean>() {
        @Override
        public StudentGroupBean createFromParcel(Parcel in) {
            return new StudentGroupBean(in);
        }

        @Override
        public StudentGroupBean[] newArray(int size) {
            return new StudentGroupBean[size];
        }
    };
}
