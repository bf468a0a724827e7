/*
 * Data holder for one question entry and its list of SmallQuesBean sub-items, carrying type,
 * ordering, scoring and int-coded flags plus a selection flag and an index. Values go in through
 * setters and come out through getters with no checks or derived state, so callers must keep the
 * fields consistent with each other. The class implements Parcelable so a whole entry, nested list
 * included, can be passed between Android components. writeToParcel and the Parcel constructor
 * must mirror each other field by field.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BigQuesBean implements Parcelable {
    private boolean isSelected;
    private int subtype;
    private String optiontype;
    private int startsort;
    private int iscorrect;
    private int isblank;
    private int sort;
    private int version;
    private String title;
    private int halfscore;
    private int isphoto;
    private int quecount;
    private float perscore;//每小题得分
    private float customscore;//用户自定义题目得分
    private String optionscount;
    private float bigscore;//大题总得分
    private int typeid;
    private String typename;
    private String id;
    /**
     * Starts as an empty ArrayList, so getQues is non-null on a new bean. setQues may still store
     * null here, and unparceling a null list also yields null.
     */
    private List<SmallQuesBean> ques = new ArrayList<>();
    private String bid;
    /**
     * Defaults to 0 and is changed only by setBigIndex; it is parceled, so it survives a round
     * trip.
     */
    private int bigIndex = 0;
    private String questionId;
    public BigQuesBean() {
    }

    public int getBigIndex() {
        return bigIndex;
    }

    public float getBigscore() {
        return bigscore;
    }

    public float getCustomscore() {
        return customscore;
    }

    public int getHalfscore() {
        return halfscore;
    }

    public String getId() {
        return id;
    }

    public int getIsblank() {
        return isblank;
    }

    public int getIscorrect() {
        return iscorrect;
    }

    public int getIsphoto() {
        return isphoto;
    }

    public String getOptionscount() {
        return optionscount;
    }

    public String getOptiontype() {
        return optiontype;
    }

    public float getPerscore() {
        return perscore;
    }

    /**
     * Second spelling of the perscore accessor: getPerscore/getPerScore and
     * setPerscore/setPerScore all read or write the same field, so either pair may be used.
     */
    public float getPerScore() {
        return perscore;
    }

    public void setPerScore(float perScore) {
        this.perscore = perScore;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getQuecount() {
        return quecount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean.
     */
    public List<SmallQuesBean> getQues() {
        return ques;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getSort() {
        return sort;
    }

    public int getStartsort() {
        return startsort;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public int getVersion() {
        return version;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBigIndex(int bigIndex) {
        this.bigIndex = bigIndex;
    }

    public void setBigscore(float bigscore) {
        this.bigscore = bigscore;
    }

    public void setCustomscore(float customscore) {
        this.customscore = customscore;
    }

    public void setHalfscore(int halfscore) {
        this.halfscore = halfscore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsblank(int isblank) {
        this.isblank = isblank;
    }

    public void setIscorrect(int iscorrect) {
        this.iscorrect = iscorrect;
    }

    public void setIsphoto(int isphoto) {
        this.isphoto = isphoto;
    }

    public void setOptionscount(String optionscount) {
        this.optionscount = optionscount;
    }

    public void setOptiontype(String optiontype) {
        this.optiontype = optiontype;
    }

    public void setPerscore(float perscore) {
        this.perscore = perscore;
    }

    public void setQuecount(int quecount) {
        this.quecount = quecount;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up here and in what
     * writeToParcel writes.
     */
    public void setQues(List<SmallQuesBean> ques) {
        this.ques = ques;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartsort(int startsort) {
        this.startsort = startsort;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a byte, 1 for true and 0 for false, and is read back as true for
        // any non-zero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.subtype);
        dest.writeString(this.optiontype);
        dest.writeInt(this.startsort);
        dest.writeInt(this.iscorrect);
        dest.writeInt(this.isblank);
        dest.writeInt(this.sort);
        dest.writeInt(this.version);
        dest.writeString(this.title);
        dest.writeInt(this.halfscore);
        dest.writeInt(this.isphoto);
        dest.writeInt(this.quecount);
        dest.writeFloat(this.perscore);
        dest.writeFloat(this.customscore);
        dest.writeString(this.optionscount);
        dest.writeFloat(this.bigscore);
        dest.writeInt(this.typeid);
        dest.writeString(this.typename);
        dest.writeString(this.id);
        // writeTypedList writes the item count and then each SmallQuesBean through its own
        // writeToParcel, without class names; a null list is written as a count of -1.
        dest.writeTypedList(this.ques);
        dest.writeInt(this.bigIndex);
        dest.writeString(this.questionId);
    }

    /**
     * Rebuilds a bean from data written by writeToParcel and is reached through CREATOR.
     */
    protected BigQuesBean(Parcel in) {
        this.isSelected = in.readByte() != 0;
        this.subtype = in.readInt();
        this.optiontype = in.readString();
        this.startsort = in.readInt();
        this.iscorrect = in.readInt();
        this.isblank = in.readInt();
        this.sort = in.readInt();
        this.version = in.readInt();
        this.title = in.readString();
        this.halfscore = in.readInt();
        this.isphoto = in.readInt();
        this.quecount = in.readInt();
        this.perscore = in.readFloat();
        this.customscore = in.readFloat();
        this.optionscount = in.readString();
        this.bigscore = in.readFloat();
        this.typeid = in.readInt();
        this.typename = in.readString();
        this.id = in.readString();
        // Needs SmallQuesBean.CREATOR because a typed list carries no class names; returns null
        // when a null list was written.
        this.ques = in.createTypedArrayList(SmallQuesBean.CREATOR);
        this.bigIndex = in.readInt();
        this.questionId = in.readString();
    }

    /**
     * Android looks this field up by this exact name when unparceling; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<BigQuesBean> CREATOR = new Creator<BigQuesBean>() {
        @Override
        public BigQuesBean createFromParcel(Parcel source) {
            return new BigQuesBean(source);
        }

        @Override
        public BigQuesBean[] newArray(int size) {
            return new BigQuesBean[size];
        }
    };
}
