/*
 * Carries a teacher's textbook and chapter choice between screens as a Parcelable: eight string
 * fields are written to a Parcel and read back in one fixed order, and plain getters and setters
 * change them in between.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The textbook and chapter a teacher chose, kept as the common cache (appType 113). Grade, subject
 * and edition are stored as JSON strings of ShareSchoolTextbookBean.
 */
public class ShareSchoolCacheBean implements Parcelable {
    /**
     * Every field starts as an empty string, so a bean from the no-argument constructor never
     * returns null; a setter given null, or a Parcel that held null, can still leave null in a
     * field.
     */
    private String gradeInfo = "";
    private String subjectInfo = "";
    private String editionInfo = "";
    private String bookCode = "";
    private String bookName = "";
    private String cataCode = "";
    private String cataName = "";
    private String fullName = "";

    public ShareSchoolCacheBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; if writeToParcel wrote
     * bookCode before editionInfo, this constructor would put the book code into editionInfo and
     * every later field would shift too.
     */
    protected ShareSchoolCacheBean(Parcel in) {
        gradeInfo = in.readString();
        subjectInfo = in.readString();
        editionInfo = in.readString();
        bookCode = in.readString();
        bookName = in.readString();
        cataCode = in.readString();
        cataName = in.readString();
        fullName = in.readString();
    }

    public String getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(String gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public String getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(String subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public String getEditionInfo() {
        return editionInfo;
    }

    public void setEditionInfo(String editionInfo) {
        this.editionInfo = editionInfo;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCataCode() {
        return cataCode;
    }

    public void setCataCode(String cataCode) {
        this.cataCode = cataCode;
    }

    public String getCataName() {
        return cataName;
    }

    public void setCataName(String cataName) {
        this.cataName = cataName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gradeInfo);
        dest.writeString(subjectInfo);
        dest.writeString(editionInfo);
        dest.writeString(bookCode);
        dest.writeString(bookName);
        dest.writeString(cataCode);
        dest.writeString(cataName);
        dest.writeString(fullName);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the bean from a Parcel; newArray
     * only allocates an array of the given size, with every slot null.
     */
    public static final Creator<ShareSchoolCacheBean> CREATOR = new Creator<ShareSchoolCacheBean>() {
        @Override
        public ShareSchoolCacheBean createFromParcel(Parcel in) {
            return new ShareSchoolCacheBean(in);
        }

        @Override
        public ShareSchoolCacheBean[] newArray(int size) {
            return new ShareSchoolCacheBean[size];
        }
    };
}
