/*
 * Represents one small question: score and custom score, answer and answer details, content,
 * several position indices, flags, and an optional list of nested SSQuesBean items. BigQuesBean
 * writes its list of these with writeTypedList, which calls writeToParcel for each element, and
 * rebuilds them through CREATOR and the protected constructor. This class does the same one level
 * down for answerDetail and ques. Two type fields, typeId and typeid, coexist, and only typeId is
 * parceled.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

/**
 * Parcelable small question held in BigQuesBean.ques. It can carry its own nested SSQuesBean list
 * in ques.
 */
public class SmallQuesBean implements Parcelable {
    private boolean isSelected;
    private float score;
    private String contentUrl;
    private int quesort;
    private String answer;
    private List<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> answerDetail;
    private int contentId;
    private int isable;
    private String id;
    private int isphoto;
    private String content;
    private int optioncount;
    private int smallIndex;
    private int bigIndex;
    private String questionId;
    private int startsort;
    /**
     * Stored as a float here, while SSQuesBean keeps difficulty as an int.
     */
    private float difficulty;
    /**
     * Null by default, unlike BigQuesBean.ques, which starts as an empty ArrayList, so code
     * walking the nested items must allow for null.
     */
    private List<SSQuesBean> ques;

    private int iscorrect;
    /**
     * 题目类型
     */
    private int typeId;
    /**
     * A separate field from typeId, reached only through getTypeid and setTypeid. writeToParcel
     * does not write it, so after a parcel round trip it is 0.
     */
    private int typeid;

    private int halfscore;
    private float customscore;//用户自主填写的题目总得分

    /**
     * Leaves every field at its default: numbers are 0, isSelected is false, and all Strings and
     * lists are null.
     */
    public SmallQuesBean() {

    }

    /**
     * Never returns null: a missing answer is returned as "". The field itself can still be null,
     * and it is parceled as null.
     */
    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public List<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> getAnswerDetail() {
        return answerDetail;
    }

    public int getBigIndex() {
        return bigIndex;
    }

    public String getContent() {
        return content;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public float getCustomscore() {
        return customscore;
    }

    public float getDifficulty() {
        return difficulty;
    }

    public int getHalfscore() {
        return halfscore;
    }

    public String getId() {
        return id;
    }

    public int getIsable() {
        return isable;
    }

    public int getIscorrect() {
        return iscorrect;
    }

    public int getIsphoto() {
        return isphoto;
    }

    /**
     * Alias of getOptioncount; both read the same optioncount field.
     */
    public int getOpinionCount() {
        return optioncount;
    }

    public int getOptioncount() {
        return optioncount;
    }

    public List<SSQuesBean> getQues() {
        return ques;
    }

    public int getQuesort() {
        return quesort;
    }

    public String getQuestionId() {
        return questionId;
    }

    public float getScore() {
        return score;
    }

    public int getSmallIndex() {
        return smallIndex;
    }

    public int getStartsort() {
        return startsort;
    }

    /**
     * Reads typeid, not typeId. The two getters differ only in letter case and return independent
     * values.
     */
    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    /**
     * Returns typeId, the type field that survives parceling.
     */
    public int getTypeId() {
        return typeId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerDetail(List<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> answerDetail) {
        this.answerDetail = answerDetail;
    }

    public void setBigIndex(int bigIndex) {
        this.bigIndex = bigIndex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCustomscore(float customscore) {
        this.customscore = customscore;
    }

    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
    }

    public void setHalfscore(int halfscore) {
        this.halfscore = halfscore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsable(int isable) {
        this.isable = isable;
    }

    public void setIscorrect(int iscorrect) {
        this.iscorrect = iscorrect;
    }

    public void setIsphoto(int isphoto) {
        this.isphoto = isphoto;
    }

    /**
     * Alias of setOptioncount; either setter writes the same optioncount field.
     */
    public void setOpinionCount(int optioncount) {
        this.optioncount = optioncount;
    }

    public void setOptioncount(int optioncount) {
        this.optioncount = optioncount;
    }

    public void setQues(List<SSQuesBean> ques) {
        this.ques = ques;
    }

    public void setQuesort(int quesort) {
        this.quesort = quesort;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSmallIndex(int smallIndex) {
        this.smallIndex = smallIndex;
    }

    public void setStartsort(int startsort) {
        this.startsort = startsort;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must line up with a read in SmallQuesBean(Parcel). For example, moving contentId
     * ahead of answerDetail would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.score);
        dest.writeString(this.contentUrl);
        dest.writeInt(this.quesort);
        dest.writeString(this.answer);
        // Typed lists such as answerDetail and ques carry no class names. A null list is written
        // as -1 and read back as null.
        dest.writeTypedList(this.answerDetail);
        // contentId is the first value after the variable-length answerDetail list, so it and
        // every later field depend on that list being read with the same element count.
        dest.writeInt(this.contentId);
        dest.writeInt(this.isable);
        dest.writeString(this.id);
        dest.writeInt(this.isphoto);
        dest.writeString(this.content);
        dest.writeInt(this.optioncount);
        // smallIndex and bigIndex are stored as callers set them and carried through the parcel
        // unchanged, with no link to the bean's actual list position.
        dest.writeInt(this.smallIndex);
        dest.writeInt(this.bigIndex);
        dest.writeString(this.questionId);
        dest.writeInt(this.startsort);
        // Written as a float, so a difficulty of 2.5 comes back as 2.5. The matching read is
        // readFloat in the constructor.
        dest.writeFloat(this.difficulty);
        dest.writeTypedList(this.ques);
        dest.writeInt(this.iscorrect);
        // Only typeId is written here; typeid has no slot in this layout.
        dest.writeInt(this.typeId);
        dest.writeInt(this.halfscore);
        // customscore is the final value, so a new field can be appended after it in both methods
        // without moving any existing position.
        dest.writeFloat(this.customscore);
    }

    /**
     * Reads in writeToParcel order. answerDetail and ques each need their element type's CREATOR.
     */
    protected SmallQuesBean(Parcel in) {
        // Any non-zero byte restores isSelected as true, mirroring the 1 or 0 written first in
        // writeToParcel.
        this.isSelected = in.readByte() != 0;
        this.score = in.readFloat();
        this.contentUrl = in.readString();
        this.quesort = in.readInt();
        this.answer = in.readString();
        // Returns null if answerDetail was null when written. Otherwise it returns a new ArrayList
        // built with AnswerDetailBean.CREATOR.
        this.answerDetail = in.createTypedArrayList(YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean.CREATOR);
        this.contentId = in.readInt();
        this.isable = in.readInt();
        this.id = in.readString();
        this.isphoto = in.readInt();
        this.content = in.readString();
        this.optioncount = in.readInt();
        this.smallIndex = in.readInt();
        this.bigIndex = in.readInt();
        this.questionId = in.readString();
        this.startsort = in.readInt();
        this.difficulty = in.readFloat();
        // SSQuesBean.CREATOR must match the writeTypedList call for ques in writeToParcel.
        this.ques = in.createTypedArrayList(SSQuesBean.CREATOR);
        this.iscorrect = in.readInt();
        // typeid is not read here, so a rebuilt bean keeps it at 0.
        this.typeId = in.readInt();
        this.halfscore = in.readInt();
        this.customscore = in.readFloat();
    }

    /**
     * BigQuesBean(Parcel) passes this creator to createTypedArrayList to rebuild its ques list, so
     * the field must remain public, static and named CREATOR.
     */
    public static final Creator<SmallQuesBean> CREATOR = new Creator<SmallQuesBean>() {
        @Override
        public SmallQuesBean createFromParcel(Parcel source) {
            return new SmallQuesBean(source);
        }

        @Override
        public SmallQuesBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new SmallQuesBean[size];
        }
    };
}
