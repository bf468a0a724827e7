package com.brasavia.pptAssistant.evaluation.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One evaluation given in the evaluation dialog: the type chosen (a praise, type 1, or a
 * criticism, type -1) and its score. The rows keep it as their pending evaluation until the score
 * animation has played.
 */
public class EvaluationBean implements Parcelable {
    private int score;
    private int type;

    public EvaluationBean(EvaluationType evaluationType) {
        score = evaluationType.getScore();
        type = evaluationType.getPraise();
    }

    protected EvaluationBean(Parcel in) {
        score = in.readInt();
        type = in.readInt();
    }

    /** The score as it counts: positive for a praise, negative for a criticism. */
    public int getScore() {
        return type > 0 ? score : -score;
    }

    /** The score as the type shows it, without its sign. */
    public int getScoreValue() {
        return score;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score);
        dest.writeInt(type);
    }

    public static final Creator<EvaluationBean> CREATOR = new Creator<EvaluationBean>() {
        @Override
        public EvaluationBean createFromParcel(Parcel in) {
            return new EvaluationBean(in);
        }

        @Override
        public EvaluationBean[] newArray(int size) {
            return new EvaluationBean[size];
        }
    };
}
