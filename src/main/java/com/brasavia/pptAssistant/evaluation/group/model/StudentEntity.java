/*
 * Carries one student's data plus two UI-only states: whether the student is selected and a
 * pending tempEvaluation that the list adapter shows and then clears. Parcelable support writes
 * the fields in a fixed order and the Parcel constructor reads them back in that same order.
 * equals and hashCode both cover all nine fields, including selection and tempEvaluation, so
 * toggling selection or setting an evaluation changes how the object compares and hashes.
 */
package com.brasavia.pptAssistant.evaluation.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;

import java.util.Objects;

public class StudentEntity implements Parcelable {
    private String pinyin_first;
    private String id;
    private String avatar;
    private String realname;
    //是否已经选中
    private boolean isSelected;
    //表扬数，批评数
    private int praise;
    private int impro;

    /**
     * The default constructor sets this to false again; the one-argument constructor takes it from
     * the caller.
     */
    private boolean isEditBtn=false;

    //临时评价，用于UI展示
    private EvaluationBean tempEvaluation;

    public StudentEntity() {
        this.isEditBtn = false;
    }

    public StudentEntity(boolean isEditBtn) {
        this.isEditBtn = isEditBtn;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Each boolean is one byte, and any
     * non-zero byte means true.
     */
    protected StudentEntity(Parcel in) {
        pinyin_first = in.readString();
        id = in.readString();
        avatar = in.readString();
        realname = in.readString();
        isSelected = in.readByte() != 0;
        praise = in.readInt();
        impro = in.readInt();
        isEditBtn = in.readByte() != 0;
        // Uses EvaluationBean's class loader to rebuild the nested object. A null written by
        // writeToParcel comes back as null.
        tempEvaluation = in.readParcelable(EvaluationBean.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StudentEntity that = (StudentEntity) o;
        // Compares every field. Two entries with the same id but a different selection state or
        // counts are not equal.
        return isSelected == that.isSelected && praise == that.praise && impro == that.impro && isEditBtn == that.isEditBtn && Objects.equals(pinyin_first, that.pinyin_first) && Objects.equals(id, that.id) && Objects.equals(avatar, that.avatar) && Objects.equals(realname, that.realname) && Objects.equals(tempEvaluation, that.tempEvaluation);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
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

    public String getRealname() {
        return realname;
    }

    public EvaluationBean getTempEvaluation() {
        return tempEvaluation;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent. An entity
        // changed while held in a hash-based collection may no longer be found there.
        return Objects.hash(pinyin_first, id, avatar, realname, isSelected, praise, impro, isEditBtn, tempEvaluation);
    }

    public boolean isEditBtn() {
        return isEditBtn;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEditBtn(boolean editBtn) {
        isEditBtn = editBtn;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTempEvaluation(EvaluationBean tempEvaluation) {
        this.tempEvaluation = tempEvaluation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinyin_first);
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(realname);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(praise);
        dest.writeInt(impro);
        dest.writeByte((byte) (isEditBtn ? 1 : 0));
        // Passes the caller's flags on to the nested EvaluationBean.
        dest.writeParcelable(tempEvaluation, flags);
    }

    /**
     * The Android framework looks up this static CREATOR to rebuild entities and arrays from a
     * Parcel.
     */
    public static final Creator<StudentEntity> CREATOR = new Creator<StudentEntity>() {
        @Override
        public StudentEntity createFromParcel(Parcel in) {
            return new StudentEntity(in);
        }

        @Override
        public StudentEntity[] newArray(int size) {
            return new StudentEntity[size];
        }
    };
}
