/*
 * Holds one nested item's score, answer, option count, difficulty and answer details. It is
 * parceled inside SmallQuesBean.ques through writeTypedList and CREATOR, and its two parceling
 * methods share a fixed field order.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;

import java.util.List;

/**
 * Parcelable item used in SmallQuesBean.ques. difficulty is an int here, but SmallQuesBean stores
 * it as a float.
 */
public class SSQuesBean implements Parcelable {

    private float score;
    private String answer;
    private int optioncount;
    /**
     * Written with writeInt and read with readInt. Turning it into a float like SmallQuesBean's
     * difficulty would require changing both calls together.
     */
    private int difficulty;
    /**
     * Null until setAnswerDetail is called, and the setter keeps the caller's list reference.
     */
    private List<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> answerDetail;

    public SSQuesBean() {

    }

    public String getAnswer() {
        return answer;
    }

    public List<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> getAnswerDetail() {
        return answerDetail;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getOptioncount() {
        return optioncount;
    }

    public float getScore() {
        return score;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerDetail(List<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> answerDetail) {
        this.answerDetail = answerDetail;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setOptioncount(int optioncount) {
        this.optioncount = optioncount;
    }

    public void setScore(float score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order score, answer, optioncount, difficulty, answerDetail must match SSQuesBean(Parcel)
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // score goes first as a float, matching the first readFloat in the constructor.
        dest.writeFloat(this.score);
        dest.writeString(this.answer);
        dest.writeInt(this.optioncount);
        dest.writeInt(this.difficulty);
        // Read back with AnswerDetailBean.CREATOR. A null list is restored as null.
        dest.writeTypedList(this.answerDetail);
    }

    protected SSQuesBean(Parcel in) {
        this.score = in.readFloat();
        this.answer = in.readString();
        this.optioncount = in.readInt();
        this.difficulty = in.readInt();
        // Creates a new ArrayList and fills it through AnswerDetailBean.CREATOR, matching the
        // typed-list layout that writeToParcel produced.
        this.answerDetail = in.createTypedArrayList(YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean.CREATOR);
    }

    /**
     * SmallQuesBean(Parcel) passes this creator to createTypedArrayList to rebuild its ques list,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<SSQuesBean> CREATOR = new Creator<SSQuesBean>() {
        @Override
        public SSQuesBean createFromParcel(Parcel source) {
            return new SSQuesBean(source);
        }

        @Override
        public SSQuesBean[] newArray(int size) {
            return new SSQuesBean[size];
        }
    };
}
