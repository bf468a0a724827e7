/*
 * Holds one question-bank question as a parcelable tree: the outer model keeps the identifiers and
 * a DataBean with the question body, each DataBean holds a list of QsBean sub-questions, and each
 * QsBean holds AnswerDetailBean answer entries. Sending a model through a Parcel walks that tree
 * top-down, each level writing its own fields and handing nested objects to the child's
 * writeToParcel. The matching protected Parcel constructor reads them back in the same order. The
 * school flag on the body decides isSchool, and getID supplies _id as the question's identifier
 * for the base type.
 */
package com.brasavia.pptAssistant.homework.entity;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.List;

public class YQTikuQuesModel extends BaseTikuQuesModel implements Parcelable {

    private DataBean data;
    /**
     * _id is the value getID returns and the only identifier written to a Parcel.
     */
    private String _id;
    private String qId;
    private String dtQId;

    public DataBean getData() {
        return data;
    }

    /**
     * Satisfies the base type's identifier with _id rather than qId or dtQId.
     */
    @Override
    public String getID() {
        return _id;
    }

    public String get_id() {
        return _id;
    }

    public String getDtQId() {
        return dtQId;
    }

    /** School-bank questions are drawn from their own html. */
    public boolean isSchool() {
        // A missing body counts as not school, so a model with null data returns false instead of
        // throwing.
        return data != null && data.isSchool();
    }

    public String getQId() {
        return qId;
    }

    /**
     * Returns the same qId field as getQId above.
     */
    public String getqId() {
        return qId;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public YQTikuQuesModel() {
    }

    @Override
    public int describeContents() {
        // Zero means the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data and then _id are written, so qId and dtQId come back null in a restored copy;
        // writeParcelable records the DataBean class before its fields, and a null data is written
        // as a null marker that reads back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this._id);
    }

    /**
     * Reads data first and _id second, exactly as writeToParcel wrote them; changing the order on
     * one side only would make each read pick up the wrong value.
     */
    protected YQTikuQuesModel(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this._id = in.readString();
    }

    /**
     * Android rebuilds the model through this public static final field named CREATOR; newArray
     * backs creation of typed arrays.
     */
    public static final Creator<YQTikuQuesModel> CREATOR = new Creator<YQTikuQuesModel>() {
        @Override
        public YQTikuQuesModel createFromParcel(Parcel source) {
            return new YQTikuQuesModel(source);
        }

        @Override
        public YQTikuQuesModel[] newArray(int size) {
            return new YQTikuQuesModel[size];
        }
    };

    /**
     * Question body: stem and HTML renderings, difficulty, type codes, the school flag and the
     * list of sub-questions.
     */
    public static class DataBean implements Parcelable {

        private String stem;
        private int difficulty;
        private int subtype;
        private String html;
        private String q_html;
        private boolean isSchool;
        private String levelcode;
        private String bId;
        private String bName;
        private int customType;
        private String desc_html;
        private String listen_url;
        private String description;
        private List<QsBean> qs;
        private int type;

        public int getDifficulty() {
            return difficulty;
        }

        public String getHtml() {
            return html;
        }

        public int getCustomType() {
            return customType;
        }

        public void setCustomType(int customType) {
            this.customType = customType;
        }

        public String getDesc_html() {
            return desc_html;
        }

        /**
         * Unlike the other getters, a null listen_url is returned as an empty string so callers
         * need no null check; QsBean's getter of the same name returns the raw value.
         */
        public String getListen_url() {
            return listen_url == null ? "" : listen_url;
        }

        public String getDescription() {
            return description;
        }

        public String getBId() {
            return bId;
        }

        public void setBId(String bId) {
            this.bId = bId;
        }

        public String getBName() {
            return bName;
        }

        public void setBName(String bName) {
            this.bName = bName;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public String getQ_html() {
            return q_html;
        }

        public List<QsBean> getQs() {
            return qs;
        }

        public String getStem() {
            return stem;
        }

        public int getSubtype() {
            return subtype;
        }

        public int getType() {
            return type;
        }

        public boolean isSchool() {
            return isSchool;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setQ_html(String q_html) {
            this.q_html = q_html;
        }

        public void setQs(List<QsBean> qs) {
            this.qs = qs;
        }

        public void setSchool(boolean school) {
            isSchool = school;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }

        public void setType(int type) {
            this.type = type;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written order is qs, stem, difficulty, subtype, html, type, q_html, isSchool,
            // levelcode, and the Parcel constructor below must read in this same order; bId,
            // bName, customType, desc_html, listen_url and description are not written and return
            // as null or 0 after a round trip.
            dest.writeTypedList(this.qs);
            dest.writeString(this.stem);
            dest.writeInt(this.difficulty);
            dest.writeInt(this.subtype);
            dest.writeString(this.html);
            dest.writeInt(this.type);
            dest.writeString(this.q_html);
            // The flag travels as a byte, 1 or 0, and is read back as true for any non-zero byte.
            dest.writeByte(this.isSchool ? (byte) 1 : (byte) 0);
            dest.writeString(this.levelcode);
        }

        protected DataBean(Parcel in) {
            // createTypedArrayList pairs with writeTypedList and builds each element with
            // QsBean.CREATOR; a null qs was written as a null marker and comes back null.
            this.qs = in.createTypedArrayList(QsBean.CREATOR);
            this.stem = in.readString();
            this.difficulty = in.readInt();
            this.subtype = in.readInt();
            this.html = in.readString();
            this.type = in.readInt();
            this.q_html = in.readString();
            this.isSchool = in.readByte() != 0;
            this.levelcode = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One sub-question: its score, its answer as an int array or a string, a description,
         * answer details and option HTML.
         */
        public static class QsBean implements Parcelable {

            private float score;
            /**
             * Declared Object because the answer takes either an int array or a string form; only
             * those two forms survive parceling.
             */
            private Object ans;
            private String desc;
            private List<AnswerDetailBean> ans_details;
            private List<String> opts_htmls;
            private List<TikuTagBean> tag_ids;
            private Object[] opts;
            private String desc_html;
            private String listen_url;

            public String getDesc_html() {
                return desc_html;
            }

            public String getListen_url() {
                return listen_url;
            }

            public Object getAns() {
                return ans;
            }

            public List<AnswerDetailBean> getAns_details() {
                return ans_details;
            }

            public String getDesc() {
                return desc;
            }

            public Object[] getOpts() {
                return opts;
            }

            public List<String> getOpts_htmls() {
                return opts_htmls;
            }

            public float getScore() {
                return score;
            }

            /**
             * This setter only stores strings; the int-array form of ans never comes through it.
             */
            public void setAns(String ans) {
                this.ans = ans;
            }

            public void setAns_details(List<AnswerDetailBean> ans_details) {
                this.ans_details = ans_details;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setOpts(Object[] opts) {
                this.opts = opts;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public QsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(this.score);
                // type marker for ans: 1 = int[], 2 = String, 0 = none
                if (ans instanceof int[]) {
                    // Example: ans = new int[]{0, 2} writes marker 1 followed by the array, while
                    // ans = "B" takes the next branch and writes 2 followed by the string.
                    dest.writeInt(1);
                    dest.writeIntArray((int[]) this.ans);
                } else if (ans instanceof String) {
                    dest.writeInt(2);
                    dest.writeString((String) this.ans);
                } else {
                    // Null or any other type, for instance a List, writes only the 0 marker, and
                    // the constructor then leaves ans null, so that value is not carried over.
                    dest.writeInt(0);
                }
                // opts, tag_ids, desc_html and listen_url are not written and come back null after
                // a round trip.
                dest.writeString(this.desc);
                dest.writeTypedList(this.ans_details);
                dest.writeStringList(this.opts_htmls);
            }

            protected QsBean(Parcel in) {
                this.score = in.readFloat();
                // The marker is read first to choose how to read ans; for 0 nothing more is
                // consumed, which keeps desc aligned with what was written after the marker.
                int ansType = in.readInt();
                if (ansType == 1)
                    this.ans = (in.createIntArray());
                else if (ansType == 2)
                    this.ans = (in.readString());
                this.desc = in.readString();
                this.ans_details = in.createTypedArrayList(AnswerDetailBean.CREATOR);
                this.opts_htmls = in.createStringArrayList();
            }

            public static final Creator<QsBean> CREATOR = new Creator<QsBean>() {
                @Override
                public QsBean createFromParcel(Parcel source) {
                    return new QsBean(source);
                }

                @Override
                public QsBean[] newArray(int size) {
                    return new QsBean[size];
                }
            };

            /**
             * One answer entry: a main answer string and a list of sub-answers, parceled as a
             * string then a string list.
             */
            public static class AnswerDetailBean implements Parcelable {

                private String ans;
                private List<String> sub_answers;

                public String getAns() {
                    return ans;
                }

                public List<String> getSub_answers() {
                    return sub_answers;
                }

                public void setAns(String ans) {
                    this.ans = ans;
                }

                public void setSub_answers(List<String> sub_answers) {
                    this.sub_answers = sub_answers;
                }

                public AnswerDetailBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.ans);
                    dest.writeStringList(this.sub_answers);
                }

                protected AnswerDetailBean(Parcel in) {
                    this.ans = in.readString();
                    // createStringArrayList matches writeStringList: a null list comes back null
                    // and an empty list comes back empty.
                    this.sub_answers = in.createStringArrayList();
                }

                public static final Creator<AnswerDetailBean> CREATOR = new Creator<AnswerDetailBean>() {
                    @Override
                    public AnswerDetailBean createFromParcel(Parcel source) {
                        return new AnswerDetailBean(source);
                    }

                    @Override
                    public AnswerDetailBean[] newArray(int size) {
                        return new AnswerDetailBean[size];
                    }
                };
            }
        }
    }
}
