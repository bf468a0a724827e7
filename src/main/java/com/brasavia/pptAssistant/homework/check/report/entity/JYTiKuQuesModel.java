/*
 * Holds one question's text fields, knowledge points, options, answers and counters, and turns the
 * question into a JSON string. Every createWebObject variant builds a WebObject, which copies the
 * stem, method, analysis, discussion and point values. It then adds answers and lettered options
 * only for type ids 1, 2, 7 and 8, and type 2 gets a fixed two-choice pair whose labels depend on
 * the option type. The model and its PointsBean also implement Parcelable: writeToParcel and the
 * Parcel constructor share one field order.
 */
package com.brasavia.pptAssistant.homework.check.report.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean;

import java.util.ArrayList;
import java.util.List;

public class JYTiKuQuesModel extends BaseTikuQuesModel implements Parcelable {

    private int Subject;
    private String ID;
    private String Content;
    private String Method;
    private String Analyse;
    private String Discuss;
    private float Degree;
    private int Cate;
    private String Label;
    private String LabelReportID;
    private String Teacher;
    private String CateName;
    private int FavTime;
    private int ViewCount;
    private int DownCount;
    private int RealCount;
    private int PaperCount;
    private int Seq;
    private double Score;
    private String UserScores;
    private String ParentID;
    private String ParentContent;
    private List<PointsBean> Points;
    /**
     * Question type used by the no-argument createWebObject. It is not written to the Parcel, so
     * an unparcelled copy has typeId 0.
     */
    private int typeId;

    private List<String> Options;
    private List<?> QuesFiles;
    private List<?> QuesChilds;
    /**
     * Stored and parcelled, but WebObject takes its answer text from the caller, not from this
     * list.
     */
    private List<String> Answers;

    /**
     * Uses the stored typeId, optionType 0 and empty answer strings, and marks the result
     * published ("1"). A type 2 question therefore gets the default pair of option labels.
     */
    public String createWebObject() {
        return createWebObjectWithAnswer(typeId, 0, "", "", true);
    }

    /**
     * Like the no-argument form, but the type and option type come from the caller and isPublish
     * is "0".
     */
    public String createWebObject(int typeId, int optionType) {
        return createWebObjectWithAnswer(typeId, optionType, "", "", false);
    }

    /**
     * Both createWebObject forms delegate here: the model is wrapped in a WebObject and serialized
     * to a JSON string with GsonUtil.
     */
    public String createWebObjectWithAnswer(int typeId, int optionType, String answer, String stuAnswer, boolean isPublish) {
        WebObject webObject = new WebObject(this, typeId, optionType, answer, stuAnswer, isPublish);
        return GsonUtil.toJson(webObject);
    }

    /**
     * Takes the type, option type and both answers from the bean; a null bean gives 0, 0 and empty
     * strings. Integer.parseInt throws NumberFormatException if getTypeId() or getOptionType()
     * returns null or non-numeric text: "2" parses, but "" does not.
     */
    public String createWebObjectWithAnswer(HomeWorkSmallQuesBean bean, boolean isPublish) {
        int typeId = bean == null ? 0 : Integer.parseInt(bean.getTypeId());
        int optionType = bean == null ? 0 : Integer.parseInt(bean.getOptionType());
        String answer = bean == null ? "" : bean.getAnswer();
        String stuAnswer = bean == null ? "" : bean.getStuAnswer();
        WebObject webObject = new WebObject(this, typeId, optionType, answer, stuAnswer, isPublish);
        return GsonUtil.toJson(webObject);
    }

    /**
     * Flat form of the question handed to GsonUtil. Every value is a string or a list, so typeid
     * and isPublish are kept as text rather than numbers.
     */
    public static class WebObject {

        private String typeid;
        private List<WebObjectOpt> opts;
        private String stem;
        private List<String> points;
        private String Method;
        private String Analyse;
        private String Discuss;
        private String isPublish;
        private String answer;
        private String stuAnswer;

        /**
         * Requires model.getPoints() to be non-null, or the loop throws NullPointerException. A
         * null getOptions() for typeId 1, 7 and 8 gives an empty option list.
         */
        public WebObject(JYTiKuQuesModel model, int typeId, int optionType, String answer, String stuAnswer, boolean isPublish) {
            this.typeid = String.valueOf(typeId);
            this.stem = model.getContent();
            this.Method = model.getMethod();
            this.Analyse = model.getAnalyse();
            this.Discuss = model.getDiscuss();
            // The flag travels as "1" or "0" rather than as a boolean.
            this.isPublish = isPublish ? "1" : "0";
            // Only each point's Value is copied, in list order, and the keys are dropped. A null
            // entry in the list makes getValue() throw.
            this.points = new ArrayList<>();
            for (JYTiKuQuesModel.PointsBean point : model.getPoints()) {
                points.add(point.getValue());
            }
            // Answers and options are only set for these four types. For any other typeId, answer,
            // stuAnswer and opts stay null even when answers were passed in.
            if (typeId == 1
                    || typeId == 8
                    || typeId == 2
                    || typeId == 7) {
                this.answer = answer;
                this.stuAnswer = stuAnswer;
                this.opts = new ArrayList<>();
                // These letters label the two fixed choices of type 2. For the other types, the
                // loop below reassigns answerA for each option.
                String answerA = "A";
                String answerB = "B";
                if (typeId == 2) {
                    String optionA;
                    String optionB;
                    // optionType selects the text of the A/B pair: 1 gives √ and X, 2 gives T and
                    // F, and 3 and 4 give their own pairs. 0 or any other value falls to the
                    // default pair.
                    switch (optionType) {
                        case 1:
                            optionA = "√";
                            optionB = "X";
                            break;
                        case 2:
                            optionA = "T";
                            optionB = "F";
                            break;
                        case 3:
                            optionA = "是";
                            optionB = "否";
                            break;
                        case 4:
                            optionA = "A";
                            optionB = "B";
                            break;
                        default:
                            optionA = "正确";
                            optionB = "错误";
                            break;
                    }
                    this.opts.add(new WebObjectOpt(answerA, optionA));
                    this.opts.add(new WebObjectOpt(answerB, optionB));
                } else if (model.getOptions() != null) {
                    for (int i = 0; i < model.getOptions().size(); i++) {
                        answerA = String.valueOf((char) ('A' + i));
                        this.opts.add(new WebObjectOpt(answerA, model.getOptions().get(i)));
                    }
                }
            }
        }
    }

    /**
     * One choice in the JSON: opt holds its letter and content holds its text.
     */
    public static class WebObjectOpt {
        private String opt;
        private String content;

        public WebObjectOpt(String opt, String content) {
            this.opt = opt;
            this.content = content;
        }
    }

    public static class TopicsBean {

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public int getSubject() {
        return Subject;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }

    @Override
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public String getAnalyse() {
        return Analyse;
    }

    public void setAnalyse(String Analyse) {
        this.Analyse = Analyse;
    }

    public String getDiscuss() {
        return Discuss;
    }

    public void setDiscuss(String Discuss) {
        this.Discuss = Discuss;
    }

    public float getDegree() {
        return Degree;
    }

    public void setDegree(float Degree) {
        this.Degree = Degree;
    }

    public int getCate() {
        return Cate;
    }

    public void setCate(int Cate) {
        this.Cate = Cate;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public String getLabelReportID() {
        return LabelReportID;
    }

    public void setLabelReportID(String LabelReportID) {
        this.LabelReportID = LabelReportID;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public int getFavTime() {
        return FavTime;
    }

    public void setFavTime(int FavTime) {
        this.FavTime = FavTime;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public int getDownCount() {
        return DownCount;
    }

    public void setDownCount(int DownCount) {
        this.DownCount = DownCount;
    }

    public int getRealCount() {
        return RealCount;
    }

    public void setRealCount(int RealCount) {
        this.RealCount = RealCount;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public void setPaperCount(int PaperCount) {
        this.PaperCount = PaperCount;
    }

    public int getSeq() {
        return Seq;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getUserScores() {
        return UserScores;
    }

    public void setUserScores(String UserScores) {
        this.UserScores = UserScores;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public void setParentContent(String ParentContent) {
        this.ParentContent = ParentContent;
    }

    public List<PointsBean> getPoints() {
        return Points;
    }

    public void setPoints(List<PointsBean> Points) {
        this.Points = Points;
    }

    public List<String> getOptions() {
        return Options;
    }

    public void setOptions(List<String> Options) {
        this.Options = Options;
    }

    public List<?> getQuesFiles() {
        return QuesFiles;
    }

    public void setQuesFiles(List<?> QuesFiles) {
        this.QuesFiles = QuesFiles;
    }

    public List<?> getQuesChilds() {
        return QuesChilds;
    }

    public void setQuesChilds(List<?> QuesChilds) {
        this.QuesChilds = QuesChilds;
    }

    /**
     * Knowledge point as a key/value pair, of which WebObject keeps only the Value. It parcels Key
     * then Value, and the Parcel constructor reads them back in that same order.
     */
    public static class PointsBean implements Parcelable {

        private String Key;
        private String Value;

        /**
         * Leaves Key and Value null until the setters run.
         */
        public PointsBean(){}

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Key);
            dest.writeString(this.Value);
        }

        protected PointsBean(Parcel in) {
            this.Key = in.readString();
            this.Value = in.readString();
        }

        /**
         * Found by readList in the outer model and used to rebuild each PointsBean from the
         * parcel.
         */
        public static final Parcelable.Creator<PointsBean> CREATOR = new Parcelable.Creator<PointsBean>() {
            @Override
            public PointsBean createFromParcel(Parcel source) {
                return new PointsBean(source);
            }

            @Override
            public PointsBean[] newArray(int size) {
                return new PointsBean[size];
            }
        };
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public List<String> getAnswers() {
        return Answers;
    }

    public void setAnswers(List<String> answers) {
        Answers = answers;
    }

    /**
     * Leaves all fields at their defaults, with the lists null. Points must be set before any
     * createWebObject call, because WebObject iterates it.
     */
    public JYTiKuQuesModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one, so adding
     * or moving a field means changing both at the same position. typeId, QuesFiles and QuesChilds
     * are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Subject);
        dest.writeString(this.ID);
        dest.writeString(this.Content);
        dest.writeString(this.Method);
        dest.writeString(this.Analyse);
        dest.writeString(this.Discuss);
        dest.writeFloat(this.Degree);
        dest.writeInt(this.Cate);
        dest.writeString(this.Label);
        dest.writeString(this.LabelReportID);
        dest.writeString(this.Teacher);
        dest.writeString(this.CateName);
        dest.writeInt(this.FavTime);
        dest.writeInt(this.ViewCount);
        dest.writeInt(this.DownCount);
        dest.writeInt(this.RealCount);
        dest.writeInt(this.PaperCount);
        dest.writeInt(this.Seq);
        dest.writeDouble(this.Score);
        dest.writeString(this.UserScores);
        dest.writeString(this.ParentID);
        dest.writeString(this.ParentContent);
        // writeList stores each PointsBean through its own writeToParcel. writeStringList marks a
        // null Options or Answers list so that it reads back as null.
        dest.writeList(this.Points);
        dest.writeStringList(this.Options);
        dest.writeStringList(this.Answers);
    }

    /**
     * Reads in exactly the order writeToParcel writes; one mismatched read shifts every value
     * after it.
     */
    protected JYTiKuQuesModel(Parcel in) {
        this.Subject = in.readInt();
        this.ID = in.readString();
        this.Content = in.readString();
        this.Method = in.readString();
        this.Analyse = in.readString();
        this.Discuss = in.readString();
        this.Degree = in.readFloat();
        this.Cate = in.readInt();
        this.Label = in.readString();
        this.LabelReportID = in.readString();
        this.Teacher = in.readString();
        this.CateName = in.readString();
        this.FavTime = in.readInt();
        this.ViewCount = in.readInt();
        this.DownCount = in.readInt();
        this.RealCount = in.readInt();
        this.PaperCount = in.readInt();
        this.Seq = in.readInt();
        this.Score = in.readDouble();
        this.UserScores = in.readString();
        this.ParentID = in.readString();
        this.ParentContent = in.readString();
        // The list is created first so readList has a target. A null Points written by writeList
        // therefore comes back as an empty list, not null.
        this.Points = new ArrayList<>();
        in.readList(this.Points, PointsBean.class.getClassLoader());
        this.Options = in.createStringArrayList();
        this.Answers = in.createStringArrayList();
    }

    /**
     * Android calls createFromParcel to rebuild a model from a Parcel and newArray to allocate
     * arrays of it.
     */
    public static final Parcelable.Creator<JYTiKuQuesModel> CREATOR = new Parcelable.Creator<JYTiKuQuesModel>() {
        @Override
        public JYTiKuQuesModel createFromParcel(Parcel source) {
            return new JYTiKuQuesModel(source);
        }

        @Override
        public JYTiKuQuesModel[] newArray(int size) {
            return new JYTiKuQuesModel[size];
        }
    };
}
