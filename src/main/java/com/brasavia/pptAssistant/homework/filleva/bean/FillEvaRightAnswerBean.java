/*
 * Models the accepted answers of a fill-in question: the outer bean holds a blank count, a total
 * score and one AnswerBean per blank, and each AnswerBean holds that blank's score and a list of
 * DetailAnswerBean alternatives. Only the two nested classes implement Parcelable, so a blank's
 * answers can travel in a Bundle or Intent while the outer bean cannot. Each Parcel constructor
 * reads its fields in exactly the order writeToParcel writes them, and changing one side means
 * changing the other.
 */
package com.brasavia.pptAssistant.homework.filleva.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The right answer of a fill-in (evaluated) question, stored as JSON in the small question's
 * answer: one entry per blank, each with its score and one or more accepted answers.
 */
public class FillEvaRightAnswerBean {
    /**
     * Kept separately from answer; nothing in this class keeps the two in step, so code walking
     * blanks by index should check both.
     */
    private int blankCount;
    private float score;
    /**
     * Starts as an empty list, but setAnswer stores whatever it is given, including null.
     */
    private List<AnswerBean> answer = new ArrayList<>();

    public int getBlankCount() {
        return blankCount;
    }

    public void setBlankCount(int blankCount) {
        this.blankCount = blankCount;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public static class AnswerBean implements Parcelable {
        private float blankScore;
        private List<DetailAnswerBean> detailAnswer = new ArrayList<>();

        public AnswerBean() {
        }

        /**
         * Must read in writeToParcel's order: the float first, then the typed list.
         */
        protected AnswerBean(Parcel in) {
            blankScore = in.readFloat();
            // createTypedArrayList returns null when a null list was written, so detailAnswer can
            // come back null after a round trip.
            detailAnswer = in.createTypedArrayList(DetailAnswerBean.CREATOR);
        }

        public float getBlankScore() {
            return blankScore;
        }

        public void setBlankScore(float blankScore) {
            this.blankScore = blankScore;
        }

        public List<DetailAnswerBean> getDetailAnswer() {
            return detailAnswer;
        }

        public void setDetailAnswer(List<DetailAnswerBean> detailAnswer) {
            this.detailAnswer = detailAnswer;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(blankScore);
            // writeTypedList writes the length and then each DetailAnswerBean through its own
            // writeToParcel.
            dest.writeTypedList(detailAnswer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an AnswerBean through the Parcel constructor; newArray only allocates an array
         * of nulls of the given size.
         */
        public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
            @Override
            public AnswerBean createFromParcel(Parcel in) {
                return new AnswerBean(in);
            }

            @Override
            public AnswerBean[] newArray(int size) {
                return new AnswerBean[size];
            }
        };

        public static class DetailAnswerBean implements Parcelable {
            private String blankAnswer;
            private String answerAddress;
            private boolean containFormula;

            public DetailAnswerBean() {
            }

            /**
             * Reads the two strings and then one byte, matching writeToParcel; any non-zero byte
             * reads as true.
             */
            protected DetailAnswerBean(Parcel in) {
                blankAnswer = in.readString();
                answerAddress = in.readString();
                containFormula = in.readByte() != 0;
            }

            public String getBlankAnswer() {
                return blankAnswer;
            }

            public void setBlankAnswer(String blankAnswer) {
                this.blankAnswer = blankAnswer;
            }

            public String getAnswerAddress() {
                return answerAddress;
            }

            public void setAnswerAddress(String answerAddress) {
                this.answerAddress = answerAddress;
            }

            /**
             * Both getContainFormula and isContainFormula return the same field, so either
             * accessor name finds it.
             */
            public boolean getContainFormula() {
                return containFormula;
            }

            public boolean isContainFormula() {
                return containFormula;
            }

            public void setContainFormula(boolean containFormula) {
                this.containFormula = containFormula;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(blankAnswer);
                dest.writeString(answerAddress);
                // The boolean is stored as one byte, 1 for true and 0 for false.
                dest.writeByte((byte) (containFormula ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by AnswerBean's createTypedArrayList to rebuild each alternative of a blank.
             */
            public static final Creator<DetailAnswerBean> CREATOR = new Creator<DetailAnswerBean>() {
                @Override
                public DetailAnswerBean createFromParcel(Parcel in) {
                    return new DetailAnswerBean(in);
                }

                @Override
                public DetailAnswerBean[] newArray(int size) {
                    return new DetailAnswerBean[size];
                }
            };
        }
    }
}
