/*
 * Holds one class entry from the class list. It can be written to a Parcel and supplies a tree
 * pop-up label through PopBeanProvider. Parcelling writes the seven fields in a fixed order and
 * the Parcel constructor reads them back in that same order, so adding or reordering a field means
 * changing both together. CREATOR is what Android uses to rebuild single instances and arrays.
 */
package com.brasavia.pptAssistant.evaluation.select_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.common.view.pop.PopBeanProvider;
import com.brasavia.common.view.pop.TreePopBean;

import org.jetbrains.annotations.NotNull;

public class SelcectClassBean implements Parcelable, PopBeanProvider {
    private String phase;
    private int year;
    private String schoolid;
    private String className;
    private String id;
    private String class_name;
    private String grade_name;


    @NotNull
    @Override
    public TreePopBean createPopBean() {
        // The label is grade_name followed by class_name with no separator; string concatenation
        // turns a null part into the text "null".
        return new TreePopBean(grade_name + class_name);
    }

    public String getClassName() {
        return className;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getId() {
        return id;
    }

    public String getPhase() {
        return phase;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public int getYear() {
        return year;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly: phase, year, schoolid, className,
        // id, class_name, grade_name.
        dest.writeString(this.phase);
        dest.writeInt(this.year);
        dest.writeString(this.schoolid);
        dest.writeString(this.className);
        dest.writeString(this.id);
        dest.writeString(this.class_name);
        dest.writeString(this.grade_name);
    }

    /**
     * Leaves every field null or 0 until the setters fill it.
     */
    public SelcectClassBean() {
    }

    protected SelcectClassBean(Parcel in) {
        this.phase = in.readString();
        this.year = in.readInt();
        this.schoolid = in.readString();
        this.className = in.readString();
        this.id = in.readString();
        this.class_name = in.readString();
        this.grade_name = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates.
     */
    public static final Parcelable.Creator<SelcectClassBean> CREATOR = new Parcelable.Creator<SelcectClassBean>() {
        @Override
        public SelcectClassBean createFromParcel(Parcel source) {
            return new SelcectClassBean(source);
        }

        @Override
        public SelcectClassBean[] newArray(int size) {
            return new SelcectClassBean[size];
        }
    };
}
